// Stand-in for the Baidu location SDK (not served by any registry): the options LocationClient
// takes. Only the scan span changes what the stand-in does; the rest are taken and ignored.
package com.baidu.location;

public class LocationClientOption {

    private int scanSpan;

    public LocationClientOption() {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setAddrType(String addrType) {
    }

    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes while the client is started; below 1000 means no repeat. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void disableCache(boolean disable) {
    }

    public void setPoiNumber(int poiNumber) {
    }

    public void setPoiDistance(int poiDistance) {
    }

    public void setPoiExtraInfo(boolean poiExtraInfo) {
    }
}
