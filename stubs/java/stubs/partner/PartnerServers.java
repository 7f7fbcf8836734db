// Starts the partner-city server stand-ins of stubs.partner on the loopback ports that the SDK
// settings point at by default, for runs of the app on this machine (tests start their own on free
// ports). Each SDK setting can be moved with its system property:
//   18620 interconnection platform   intercon.properties IAFCURLTEST / IAFCURLPRODUCE (InterconServer)
//   18621 Qingdao QR server          intercon.properties QDURLTEST / QDURLPRODUCEl (QdMetroServer)
//   18622 Beijing ride code          -Dsubwaycode.baseUrl (SubwayCodeServer)
//   18623 Tianjin ride code          -Dtjsdk.domain (TjSdkServer)
//   18624 Hohhot ride code           -Dfounder.metro.server (FounderMetroServer)
//   18625 Xiamen BRT ride code       -Dxmbrt.baseUrl (XmBrtServer)
//   18626 mPaaS gateway              -Dmgw.url (GatewayServer, answers from the metro server stand-in)
//   18627 gateway ride-code platform -Dunicom.baseUrl (Chongqing), -Dridecode.baseUrl (Suzhou, Wuxi,
//                                    Dalian, Changzhou) (RideCodeServer)
//   18630 network map (Trip tab)     -Dnetmap.authServer, -Dnetmap.mapServer (standin.metroserver.NetworkMapServer)
//   18631 object store (photos)      -Dmetro.oss.endpoint (standin.metroserver.OssServer)
package stubs.partner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PartnerServers {

    public final InterconServer intercon = new InterconServer();
    public final QdMetroServer qingdao = new QdMetroServer();
    public final SubwayCodeServer beijing = new SubwayCodeServer();
    public final TjSdkServer tianjin = new TjSdkServer();
    public final FounderMetroServer hohhot = new FounderMetroServer();
    public final XmBrtServer xiamen = new XmBrtServer();
    public final GatewayServer gateway = new GatewayServer();
    public final RideCodeServer rideCode = new RideCodeServer();
    public final standin.metroserver.NetworkMapServer networkMap = new standin.metroserver.NetworkMapServer();
    public final standin.metroserver.OssServer objectStore = new standin.metroserver.OssServer();

    private final List<LoopbackServer> started = new ArrayList<>();

    /** Starts every server on its default port. */
    public PartnerServers start() throws IOException {
        start(intercon, 18620);
        start(qingdao, 18621);
        start(beijing, 18622);
        start(tianjin, 18623);
        start(hohhot, 18624);
        start(xiamen, 18625);
        start(gateway, 18626);
        start(rideCode, 18627);
        networkMap.start(18630);
        objectStore.start(18631);
        PartnerAccounts.enrol(this);
        return this;
    }

    public void stop() {
        for (LoopbackServer server : started) {
            server.stop();
        }
        started.clear();
        networkMap.stop();
        objectStore.stop();
    }

    private void start(LoopbackServer server, int port) throws IOException {
        server.start(port);
        started.add(server);
    }
}
