/*
 * Hands the given context to BaseTask, with null as the second argument.
 */
package unnamed;

public class DefaultTask extends BaseTask {
	public DefaultTask(Context2 context2) {
		super(context2, null);
	}
}
