package cn.sharesdk.wechat.utils;

/** Stand-in for ShareSDK's WXMediaMessage (MobTech, not on Maven Central): a message and its media object. */
public class WXMediaMessage {
    public IMediaObject mediaObject;

    /** The media a message carries. */
    public interface IMediaObject {
    }
}
