/*
 * Downloads one cache file, processes its bytes and triggers a follow-up load chosen by the file's
 * path. The URL joins GameContext's two host strings, the file's recorded version plus one, and
 * the path. On success the task marks the file done and notifies the CacheManager. After three
 * failed downloads it resets the manager, and on any exception it also clears the pending
 * collection and sets the disabled flag.
 */
package unnamed;

public class RetryTask implements Runnable {
	public CacheManager host;
    public CacheFile file;

    public RetryTask(CacheManager host, CacheFile file) {
    	this.host = host;
        this.file = file;
    }

    @Override
    public void run() {
        try {
            // Up to three attempts, one second apart, before giving up
            byte[] data = ByteUtils.download(GameContext.getInstance().primaryHost + 
            		GameContext.getInstance().secondaryHost + (GameContext.getInstance().getFileVersion(file.path) + 1) + "/" + file.path);
            if (data == null) {
                Clock.sleep(1000L);
                data = ByteUtils.download(GameContext.getInstance().primaryHost + 
                		GameContext.getInstance().secondaryHost + (GameContext.getInstance().getFileVersion(file.path) + 1) + "/" + file.path);
                if (data == null) {
                    Clock.sleep(1000L);
                    data = ByteUtils.download(GameContext.getInstance().primaryHost + 
                    		GameContext.getInstance().secondaryHost + (GameContext.getInstance().getFileVersion(file.path) + 1) + "/" + file.path);
                    if (data == null) {
                        // The file stays not done, and reset is the manager's only signal here.
                        CacheManager.reset(host);
                        return;
                    }
                }
            }
            ByteUtils.process(data, false);
            // Only the first matching substring acts, so a path containing both "Client" and
            // "Char" calls only renderClient.
            if (file.path.contains("Client")) {
            	Renderer4.renderClient();
            } else if (file.path.contains("Char")) {
            	Renderer4.renderChar();
            } else if (file.path.contains("font")) {
            	CharLookup.load();
            }
            ByteUtils.log("arr_check_"+file.id, data.length);
            // Done is set only on this path; both failure paths leave it false.
            file.done = true;
            
            CacheManager.onSuccess(host);
        } catch (Exception e) {
            CacheManager.reset(host);
            CacheManager.pending(host).clear();
            CacheManager.disabled = true;
        }
    }
}
