package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClient. The app only declares a field of this type
 * (ModifyDataActivity) and never creates, starts or registers a listener on it, so this class has
 * no members: there is no location device behind it.
 */
public class LocationClient {
}
