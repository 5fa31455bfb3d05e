package com.dradalio.governeye.network;

/**
 * Web pages opened in WebActivity that are not part of the REST api. The host is the one of the
 * help and special-user pages; the page path is not known from the app's sources.
 */
public final class NetworkApi {
    private static final String REACTION_URL = "https://www.civicportal.example/portalmobile/reactionanalysis?flag=1&id=";

    private NetworkApi() {
    }

    public static String getReactionUrl(int id) {
        return REACTION_URL + id;
    }
}
