package app.model;

/**
 * The version named in the update file on the server.
 */
public class VersionUpdateInfo {

	public String version;
}
