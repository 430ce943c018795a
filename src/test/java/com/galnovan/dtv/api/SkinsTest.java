package com.galnovan.dtv.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.galnovan.dtv.standin.DtvServiceStandIn;

/** The skins' calls, through RpcUtil and the XML-RPC client, against the stand-in service. */
public class SkinsTest {
    private static final DtvServiceStandIn service = new DtvServiceStandIn();

    /**
     * getInstance is called for each test instance, so every test uses whatever
     * TvManagerSkin.getInstance returns. Only the last test sends commands and it clears the call
     * log first, so its expected sequence does not depend on what earlier tests sent.
     */
    private final TvManagerSkin tv = TvManagerSkin.getInstance();
    private final ADManagerSkin ad = new ADManagerSkin();

    @BeforeClass
    public static void startService() throws IOException {
        service.start();
    }

    @AfterClass
    public static void stopService() throws IOException {
        service.stop();
    }

    @Test
    public void queriesReturnWhatTheServiceHolds() {
        String programs = "Program[tsId=1, serviceId=101, name=News]\n"
                + "Program[tsId=1, serviceId=102, name=Sports]\n"
                + "Program[tsId=2, serviceId=201, name=Movies]";
        assertEquals(programs, tv.getPrograms());
        assertEquals(programs, tv.getAllPrograms());
        assertEquals(DtvServiceStandIn.AREA_CODE, tv.getAreaCode());
        assertEquals(DtvServiceStandIn.CA_NUM, tv.getCaNum());
        assertEquals(DtvServiceStandIn.BOX_ID, tv.getBoxId());
        assertEquals("Caption ad one\nCaption ad two", tv.getAllCaptionAD());
        assertTrue(ad.getCurrentADTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("/data/dtv/ad/7", ad.getAbsolutePath(7));
    }

    @Test
    public void getAdvertisingAnswersTheAdsOfThatSpaceProgramAndFrequency() {
        // Space 10, tsId 1, serviceId 101 match ad 1 only. Ad 2 has tsId 2, and ad 3 is in space
        // 20.
        assertEquals("Ad[id=1, spaceId=10, tsIds=[1], serviceIds=[101, 102], endTime=2027-01-31 23:59:59]",
                ad.getAdvertising(10, 1, 101));
        // Space 20, tsId 2, serviceId 201 match ad 3 only.
        assertEquals("Ad[id=3, spaceId=20, tsIds=[1, 2], serviceIds=[101, 201], endTime=2027-03-31 23:59:59]",
                ad.getAdvertising(20, 2, 201));
        // No ad matches: ad 2 has tsId 2 but lacks serviceId 101, and ad 1 lacks tsId 2. Joining
        // an empty list gives an empty string.
        assertEquals("", ad.getAdvertising(10, 2, 101));
    }

    @Test
    public void commandsArriveUnderTheirOwnNamesWithTheirArgumentsInOrder() {
        service.calls().clear();
        tv.resourceInit();
        tv.play(1, 101);
        tv.playByServiceId(102);
        tv.playCurrentProgram();
        tv.setVideoWindow(10, 20, 1280, 720);
        tv.startDescrambling("dvb://1.101");
        tv.stopDescrambling();
        tv.destroyUi();
        tv.setDtvBackStatus(1);
        tv.stopPlay();
        tv.resourceTerm();
        // The int arguments arrive on the server as Integer, so they compare equal to the boxed
        // values in List.of.
        assertEquals(Arrays.asList(List.of("tvManager.resourceInit"),
                List.of("tvManager.play", 1, 101),
                List.of("tvManager.playByServiceId", 102),
                List.of("tvManager.playCurrentProgram"),
                List.of("tvManager.setVideoWindow", 10, 20, 1280, 720),
                List.of("tvManager.startDescrambling", "dvb://1.101"),
                List.of("tvManager.stopDescrambling"),
                List.of("tvManager.destroyUi"),
                List.of("tvManager.setDtvBackStatus", 1),
                List.of("tvManager.stopPlay"),
                List.of("tvManager.resourceTerm")), service.calls());
    }
}
