/*
 * Gson reads the "Services" array into a list of id and name pairs. services stays null when the
 * reply has no such key.
 */
package telvelia.mvaas.app.retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceListResponse extends CommonResponse {
    @SerializedName("Services")
    public List<ServiceEntry>   services;

    public class ServiceEntry {
        @SerializedName("ID")
        public String   id;
        @SerializedName("Name")
        public String   name;
    }
}
