// Stand-in for the JPush SDK, whose work is done on servers not reachable here.
package cn.jpush.android.api;

import android.content.Context;
import java.util.Set;

public class JPushInterface {
  /** What the last call set. */
  public static String alias;
  public static Set<String> tags;

  public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
    JPushInterface.alias = alias;
    JPushInterface.tags = tags;
    // Calls back at once with code 0, where JPush answers asynchronously.
    callback.gotResult(0, alias, tags);
  }
}
