/*
 * Connects to two MongoDB hosts named in the shared configuration, authenticates against one
 * database, then prints and returns the names of all databases the server lists; failures end in a
 * TestNG assertion failure.
 */
package utility;

import com.mongodb.DB;
import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;

import java.util.Arrays;
import java.util.List;

import org.testng.Assert;

import testcases.HealthCheckMain;

public class DBConnect {

    public static List<String> mongoConnect(String database,String username, String password){
        List<String> dbs = null;
        MongoClient mongoClient = null;
        try{
            String MONGODB_URL1 =   HealthCheckMain.conf.readPropertyFile.getPropertyValue("MongoURL1");
            String MONGODB_URL2 =   HealthCheckMain.conf.readPropertyFile.getPropertyValue("MongoURL2");
            // Both addresses use the one MongoPort value; a missing or non-numeric one makes
            // parseInt throw into the catch.
            String PORT         =  HealthCheckMain.conf.readPropertyFile.getPropertyValue("MongoPort");


            ServerAddress address1 = new ServerAddress(MONGODB_URL1,Integer.parseInt(PORT));
            ServerAddress address2 = new ServerAddress(MONGODB_URL2,Integer.parseInt(PORT));
            mongoClient = new MongoClient(Arrays.asList(address1,address2));
            DB db = mongoClient.getDB( database );
            db.authenticate( username, password.toCharArray() );
            dbs = mongoClient.getDatabaseNames();
            for(String value : dbs)
            {
                System.out.println(value);
            }
        } catch(Exception e) {
        	// Assert.fail throws, so finally still closes the client but the return below is
        	// skipped.
        	Assert.fail("Exception while connecting to mongo database",e);
        } finally {
            if (mongoClient != null)
                mongoClient.close();
        }
        return dbs;
    }
}
