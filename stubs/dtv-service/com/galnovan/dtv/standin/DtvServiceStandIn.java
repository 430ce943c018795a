/*
 * Stand-in for the set-top box's DTV RPC service, which belongs to the box's DTV app and drives its
 * tuner, decoder, smart card and ad system; that device service is not rebuilt here. This plain
 * stand-in answers the calls of the remote objects tvManager and adManager at
 * http://127.0.0.1:9013/xmlrpc from a little data it holds, and records and prints each call.
 * It is for the tests and the example only, not part of the library.
 */
package com.galnovan.dtv.standin;

import java.io.IOException;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.xmlrpc.server.XmlRpcNoSuchHandlerException;
import org.apache.xmlrpc.webserver.WebServer;

public class DtvServiceStandIn extends WebServer {
    record Program(int tsId, int serviceId, String name) {
    }

    record Ad(int id, int spaceId, List<Integer> tsIds, List<Integer> serviceIds, String endTime) {
    }

    public static final String AREA_CODE = "0571";
    public static final String CA_NUM = "8000123456789012";
    public static final String BOX_ID = "STB-000001";

    private static final List<Program> PROGRAMS = List.of(new Program(1, 101, "News"),
            new Program(1, 102, "Sports"), new Program(2, 201, "Movies"));
    private static final List<String> CAPTION_ADS = List.of("Caption ad one", "Caption ad two");
    private static final List<Ad> ADS = List.of(
            new Ad(1, 10, List.of(1), List.of(101, 102), "2027-01-31 23:59:59"),
            new Ad(2, 10, List.of(2), List.of(201), "2027-02-28 23:59:59"),
            new Ad(3, 20, List.of(1, 2), List.of(101, 201), "2027-03-31 23:59:59"));

    /** Each call received: the method name, then its arguments in order. */
    private final List<List<Object>> calls = Collections.synchronizedList(new ArrayList<>());

    public DtvServiceStandIn() {
        super(9013, InetAddress.getLoopbackAddress());
        getXmlRpcServer().setHandlerMapping(name -> request -> {
            List<Object> call = new ArrayList<>(List.of(name));
            for (int i = 0; i < request.getParameterCount(); i++) {
                call.add(request.getParameter(i));
            }
            calls.add(call);
            System.out.println("DTV service stand-in received " + call);
            return answer(call);
        });
    }

    public List<List<Object>> calls() {
        return calls;
    }

    /** Stops listening before it returns, so that nothing answers on the port after it. */
    public void stop() throws IOException {
        shutdown();
        serverSocket.close();
    }

    private static Object answer(List<Object> call) throws XmlRpcNoSuchHandlerException {
        switch ((String) call.get(0)) {
        case "tvManager.getPrograms":
        case "tvManager.getAllPrograms":
            return lines(PROGRAMS);
        case "tvManager.getAreaCode":
            return AREA_CODE;
        case "tvManager.getCaNum":
            return CA_NUM;
        case "tvManager.getBoxId":
            return BOX_ID;
        case "tvManager.getAllCaptionAD":
            return lines(CAPTION_ADS);
        case "adManager.getAdvertising":
            return lines(ADS.stream().filter(ad -> call.get(1).equals(ad.spaceId())
                    && ad.tsIds().contains(call.get(2)) && ad.serviceIds().contains(call.get(3)))
                    .collect(Collectors.toList()));
        case "adManager.getCurrentADTime":
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        case "adManager.getAbsolutePath":
            return "/data/dtv/ad/" + call.get(1);
        case "tvManager.resourceInit":
        case "tvManager.resourceTerm":
        case "tvManager.play":
        case "tvManager.playByServiceId":
        case "tvManager.playCurrentProgram":
        case "tvManager.stopPlay":
        case "tvManager.setVideoWindow":
        case "tvManager.startDescrambling":
        case "tvManager.stopDescrambling":
        case "tvManager.destroyUi":
        case "tvManager.setDtvBackStatus":
            // Commands: the skins discard the reply, and XML-RPC carries no null.
            return true;
        default:
            throw new XmlRpcNoSuchHandlerException("No such method: " + call.get(0));
        }
    }

    private static String lines(List<?> items) {
        return items.stream().map(Object::toString).collect(Collectors.joining("\n"));
    }
}
