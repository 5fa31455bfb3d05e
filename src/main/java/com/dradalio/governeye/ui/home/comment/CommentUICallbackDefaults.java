/*
 * Offers a static onReplyClick taking a callback and reply details that does nothing.
 */
package com.dradalio.governeye.ui.home.comment;

public abstract class CommentUICallbackDefaults {

  public static void onReplyClick(CommentFragment.CommentUICallback uiCallback, String actionId,
      String subjectId,
      String postUsername, boolean isVIP) {
  }

}
