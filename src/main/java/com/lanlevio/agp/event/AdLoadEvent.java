/*
 * Message object posted on EventBus; receivers branch on getAdTypeValue.
 */
package com.lanlevio.agp.event;

/**
 * 广告事件：1 为激励广告加载完成，2 为开屏广告结束
 */
public class AdLoadEvent {

    private final int adTypeValue;

    public AdLoadEvent(int adTypeValue) {
        this.adTypeValue = adTypeValue;
    }

    public int getAdTypeValue() {
        return adTypeValue;
    }
}
