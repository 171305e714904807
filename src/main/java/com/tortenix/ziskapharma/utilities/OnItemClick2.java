package com.tortenix.ziskapharma.utilities;

/**
 * Callback of a row tap that hands on one String (e.g. a video file name).
 */
public interface OnItemClick2 {
    void onClick2(String data);
}
