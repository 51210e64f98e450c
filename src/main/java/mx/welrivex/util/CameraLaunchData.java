package mx.welrivex.util;

/**
 * What ImageUtil.lanzarCamara returns: the file the camera writes to, and the newest MediaStore
 * image id before the capture (for ImageUtil.removeDuplicatedImages).
 */
public class CameraLaunchData {

    public String path;
    public int lastId;

}
