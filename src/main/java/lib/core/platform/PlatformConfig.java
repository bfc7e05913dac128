package lib.core.platform;

/**
 * The app's server settings, given once at start (BaseApp.initSdk). The system property
 * "config.server" (a base URL such as http://127.0.0.1:8080) points the config requests at
 * another server, e.g. the stand-in config server on this machine.
 */
public final class PlatformConfig {

    private static String host;
    private static String secret;
    private static String channel;

    private PlatformConfig() {
    }

    public static void configure(String host, String secret, String channel) {
        PlatformConfig.host = host;
        PlatformConfig.secret = secret;
        PlatformConfig.channel = channel;
    }

    public static boolean isInitialized() {
        return host != null && !host.isEmpty();
    }

    public static String getServerUrl() {
        return System.getProperty("config.server", "https://" + host);
    }

    public static String getSecret() {
        return secret;
    }

    public static String getChannel() {
        return channel;
    }
}
