// Stand-in for the mPaaS gateway that abc.net.NetworkRequestHelper posts to (its address is the
// setting app.station.ApiEndpoints.GATEWAY_URL / -Dmgw.url, which defaults to this machine): hands
// each request's operation-type header and JSON array of parameters to the metro server stand-in
// (standin.metroserver.MetroServer), as the RPC stand-in does, and answers with its JSON.
package stubs.partner;

import java.util.Map;

import standin.metroserver.MetroServer;

public class GatewayServer extends LoopbackServer {

    @Override
    protected String handle(String path, Map<String, String> headers, String body) {
        String operationType = headers.get("operation-type");
        if (operationType == null) {
            return null;
        }
        return MetroServer.get().handle(operationType, body.isEmpty() ? "[]" : body);
    }
}
