package com.galnovan.dtv.api;

import com.galnovan.dtv.standin.DtvServiceStandIn;

/**
 * The library's example: the calls a set-top-box app makes, here against the stand-in for the
 * box's DTV service. connect() is left out, since it needs Android.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        DtvServiceStandIn service = new DtvServiceStandIn();
        service.start();
        try {
            TvManagerSkin tv = TvManagerSkin.getInstance();
            tv.resourceInit();
            System.out.println("programs:\n" + tv.getPrograms());
            tv.play(1, 101);
            tv.setVideoWindow(0, 0, 1280, 720);
            tv.startDescrambling("dvb://1.101");
            System.out.println("area code: " + tv.getAreaCode());
            System.out.println("CA card: " + tv.getCaNum());
            System.out.println("box id: " + tv.getBoxId());
            System.out.println("caption ads:\n" + tv.getAllCaptionAD());

            ADManagerSkin ad = new ADManagerSkin();
            System.out.println("ads of space 10 on 1/101:\n" + ad.getAdvertising(10, 1, 101));
            System.out.println("ad time: " + ad.getCurrentADTime());
            System.out.println("ad 1 file: " + ad.getAbsolutePath(1));

            // Teardown runs in the reverse order of setup: descrambling, then playback, then
            // resources.
            tv.stopDescrambling();
            tv.stopPlay();
            tv.resourceTerm();
        } finally {
            service.stop();
        }
    }
}
