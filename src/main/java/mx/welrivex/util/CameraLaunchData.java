package mx.welrivex.util;

import java.io.Serializable;

/**
 * What ImageUtil.lanzarCamara returns: the file the camera writes to, and the newest MediaStore
 * image id before the capture (for ImageUtil.removeDuplicatedImages). Serializable, so a screen
 * recreated while the camera is open keeps it in its saved state.
 */
public class CameraLaunchData implements Serializable {

    public String path;
    public int lastId;

}
