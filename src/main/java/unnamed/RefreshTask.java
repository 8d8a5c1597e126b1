/*
 * Swaps in a freshly loaded file, then reloads the session's data. The previous file is moved into
 * the shared item list rather than dropped. An entry is written at position 0 only when the
 * session's index is above zero.
 */
package unnamed;

public class RefreshTask implements Runnable
{
    public Session session;

    public RefreshTask(Session session)
    {
        this.session = session;
    }

    @Override
    public void run()
    {
        if (Session.cachedFile != null)
            Context2.sharedItems.add(Session.cachedFile);
        Session.cachedFile = Helpers.loadImage("f", null);
        Session.loadData(session);
        if (Session.findIndex(session) > 0)
            Session.writeEntry(session, 0);
    }
}
