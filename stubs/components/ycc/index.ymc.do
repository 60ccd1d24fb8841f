{"status":"up"}
