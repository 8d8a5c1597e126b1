/*
 * Loads the server list. It rebuilds a listing string from a built-in code array using
 * charsFromCodes and TextUtil.rotate, then parses it into Realm objects that hold ServerEntry
 * arrays. The results go onto the GameContext singleton as realms, selectedEntry and specialEntry.
 * It then reads the stored arr_server value as host:port and connects to the first entry that
 * matches. It falls back to selectedEntry when nothing matches or the lookup throws. All state is
 * shared through GameContext, so realms and selectedEntry must be filled before either connect
 * path reads them.
 */
package unnamed;

import java.util.Vector;

public class ServerLoader implements Runnable {
   ClientMain client;

   public ServerLoader(ClientMain client) {
      super();
      this.client = client;
   }

   // Each code holds one character shifted left by three bits.
   public static String charsFromCodes(int[] codes) {
      StringBuilder builder = new StringBuilder();
      int count = codes.length;

      for(int index = 0; index < count; ++index) {
         int code = codes[index];
         // Shifting right by three drops each code's low three bits, so codes that differ only in
         // those bits give the same character.
         builder.append((char)(code >> 3));
      }

      return builder.toString();
   }

   @Override
   public void run() {
      // Stays true only when an error escapes the parsing; a server is still chosen before it propagates.
      boolean unfinished = true;

      try {
         try {
            Vector realmList = new Vector();
            String listing = TextUtil.rotate(charsFromCodes(new int[]{832, 928, 928, 896, 464, 376, 376, 392, 416, 368, 400, 400, 424, 368, 400, 384, 400, 368, 456, 376, 920, 808, 912, 944, 808, 912, 864, 840, 920, 928, 368, 928, 960, 928}), 2);
            // Cleared first so the null check after the loop can tell whether any kept entry was
            // marked primary.
            GameContext.getInstance().selectedEntry = null;
            // Removing spaces around each = lets later splits on = give bare keys and values.
            // Splitting on id= makes one block per realm, and any text before the first id=
            // becomes a block that is skipped only if blank.
            String[] blocks = listing.replaceAll(" =", "=").replaceAll("= ", "=").split("id=");

            // Set once, not per block: each block ends with the value left by its last code-101 or
            // normal entry, and a block with neither inherits the previous block's value.
            boolean keepRealm = true;
            int blockIndex = 0;

            while(true) {
               if (blockIndex >= blocks.length) {
                  // Reached only after every block parses; an exception earlier leaves realms as
                  // it was before this run.
                  GameContext.getInstance().realms = new Realm[realmList.size()];

                  for(int realmIndex = 0; realmIndex < realmList.size(); ++realmIndex) {
                     GameContext.getInstance().realms[realmIndex] = (Realm)realmList.get(realmIndex);
                  }

                  // With no primary entry, the default is the last server of the last kept realm;
                  // an empty realm list or an empty last realm throws here and is caught below.
                  if (GameContext.getInstance().selectedEntry == null) {
                     Realm lastRealm = GameContext.getInstance().realms[GameContext.getInstance().realms.length - 1];
                     GameContext.getInstance().selectedEntry = lastRealm.servers[lastRealm.servers.length - 1];
                  }
                  break;
               }

               if (blocks[blockIndex].trim().length() > 0) {
                  // The first line is the realm name; each later non-blank line describes one
                  // server.
                  String[] lines = blocks[blockIndex].trim().split("\r\n");

                  Realm realm = new Realm();
                  realm.name = lines[0];
                  Vector entries = new Vector();

                  for(int lineIndex = 1; lineIndex < lines.length; ++lineIndex) {
                     String line;
                     if (lines[lineIndex].trim().length() > 0) {
                        line = lines[lineIndex];
                        // A line has the form group:name=code:host:port:slots[:extra[:primary]]
                        // followed by optional |param1|param2|param3|tags fields, with the tags
                        // joined by @.
                        String[] parts = Clock.split(line, "|");
                        String[] pair = parts[0].split("=");
                        String[] nameParts = pair[0].split(":");
                        String[] values = pair[1].split(":");
                        // Both globals are overwritten for every server line, ad-group lines
                        // included, so they end up holding the last line's values; a non-numeric
                        // third value throws and stops the whole parse.
                        GameContext.getInstance().serverAddress = values[1];
                        GameContext.getInstance().version = Integer.parseInt(values[2]);
                        ServerEntry entry = new ServerEntry();
                        entry.realm = realm;
                        if (nameParts.length <= 1) {
                           entry.name = pair[0];
                        } else {
                           entry.group = nameParts[0];
                           entry.name = nameParts[1];
                        }

                        // Lines whose group matches Level.AD_GROUP, ignoring case, are skipped.
                        if (!entry.group.toUpperCase().equals(Level.AD_GROUP)) {
                           entry.code = Short.parseShort(values[0]);
                           entry.host = values[1];
                           // Short.parseShort accepts values only up to 32767, so a larger port or
                           // slot count throws and ends parsing of the whole listing.
                           entry.port = Short.parseShort(values[2]);
                           entry.slots = Short.parseShort(values[3]);
                           if (values.length > 4) {
                              entry.extra = values[4];
                           }

                           if (values.length > 5) {
                              entry.primary = Boolean.parseBoolean(values[5]);
                           }

                           // An entry with code 101 is kept aside as specialEntry and never placed
                           // in a realm.
                           if (entry.code == 101) {
                              GameContext.getInstance().specialEntry = entry;
                              keepRealm = false;
                           } else {
                              // Each optional field sits in its own try, so a missing or malformed
                              // field keeps its default without dropping the entry.
                              try {
                                 entry.param1 = Integer.parseInt(parts[1]);
                              } catch (Exception ignored) {
                              }

                              try {
                                 entry.param2 = Integer.parseInt(parts[2]);
                              } catch (Exception ignored) {
                              }

                              try {
                                 entry.param3 = Integer.parseInt(parts[3]);
                              } catch (Exception ignored) {
                              }

                              try {
                                 entry.tags = Clock.split(parts[4], "@");
                              } catch (Exception ignored) {
                              }

                              entries.add(entry);
                              keepRealm = true;
                           }
                        }
                     }
                  }

                  if (keepRealm) {
                     realm.servers = new ServerEntry[entries.size()];

                     for(int entryIndex = 0; entryIndex < entries.size(); ++entryIndex) {
                        realm.servers[entryIndex] = (ServerEntry)entries.get(entryIndex);
                        // Later primary entries overwrite earlier ones, so the last primary across
                        // all kept realms becomes selectedEntry.
                        if (realm.servers[entryIndex].primary) {
                           GameContext.getInstance().selectedEntry = realm.servers[entryIndex];
                        }
                     }

                     realmList.add(realm);
                  }
               }

               ++blockIndex;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         unfinished = false;
      } finally {
         if (unfinished) {
            try {
               // Same saved-server lookup as after the try; it runs here because an escaping error
               // would otherwise skip the connect step.
               String[] saved = TextUtil.getString("arr_server").split(":");

               for(int realmIndex = 0; realmIndex < GameContext.getInstance().realms.length; ++realmIndex) {
                  for(int entryIndex = 0; entryIndex < GameContext.getInstance().realms[realmIndex].servers.length; ++entryIndex) {
                     ServerEntry entry = GameContext.getInstance().realms[realmIndex].servers[entryIndex];
                     if (entry.host.toLowerCase().equals(saved[0].toLowerCase()) && entry.port == Integer.parseInt(saved[1])) {
                        GameContext.getInstance().connect(entry);
                        return;
                     }
                  }
               }
            } catch (Exception ignored) {
            }

            GameContext.getInstance().connect(GameContext.getInstance().selectedEntry);
         }
      }

      lookupFailed: {
         try {
            // Hosts compare case-insensitively and ports numerically, so a saved ABC:443 matches
            // host abc with port 443.
            String[] saved = TextUtil.getString("arr_server").split(":");

            for(int realmIndex = 0; realmIndex < GameContext.getInstance().realms.length; ++realmIndex) {
               for(int entryIndex = 0; entryIndex < GameContext.getInstance().realms[realmIndex].servers.length; ++entryIndex) {
                  ServerEntry entry = GameContext.getInstance().realms[realmIndex].servers[entryIndex];
                  if (entry.host.toLowerCase().equals(saved[0].toLowerCase()) && entry.port == Integer.parseInt(saved[1])) {
                     GameContext.getInstance().connect(entry);
                     return;
                  }
               }
            }
         } catch (Exception e) {
            // A failure such as a saved value without a colon or a null realms array falls through
            // to the selected entry.
            break lookupFailed;
         }
         // Reached when no entry matches; selectedEntry is still null if parsing failed before any
         // entry was chosen.
         GameContext.getInstance().connect(GameContext.getInstance().selectedEntry);
         return;
      }

      GameContext.getInstance().connect(GameContext.getInstance().selectedEntry);
   }

}
