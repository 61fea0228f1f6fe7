// Stand-in for the host platform's ResManager: the text, with %1$s... filled from args.
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String resourceId, String project, Object... args) {
        return String.format(text, args);
    }
}
