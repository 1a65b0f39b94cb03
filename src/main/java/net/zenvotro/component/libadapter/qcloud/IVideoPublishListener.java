package net.zenvotro.component.libadapter.qcloud;

/**
 * Told of background video publishing; handed to the cloud video module's push helper, which the
 * app does not carry.
 */
public interface IVideoPublishListener {
}
