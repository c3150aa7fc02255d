// Stand-in for the JPush SDK, whose work is done on servers not reachable here.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
  void gotResult(int responseCode, String alias, Set<String> tags);
}
