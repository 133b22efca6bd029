package app.model;

/**
 * An id and a name.
 */
public class IdName {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
