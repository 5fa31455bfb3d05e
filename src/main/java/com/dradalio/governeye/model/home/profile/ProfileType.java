/*
 * Empty class that declares no fields, no methods and no constructor beyond the default.
 */
package com.dradalio.governeye.model.home.profile;

public class ProfileType {
}
