package app.access;

/**
 * The constructor discards all three arguments, and the class keeps no state.
 */
public class ServiceCredentials {

    public ServiceCredentials(String scope, String serviceId,String apiKey) {

    }
}
