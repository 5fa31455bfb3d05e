/*
 * Reply type for the logout call with no fields, so Gson skips every JSON key.
 */
package com.dradalio.governeye.model.logout;

public class LogOutResponse {
}
