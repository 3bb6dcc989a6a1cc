package cn.sharesdk.wechat.utils;

/** Stand-in for ShareSDK's WXAppExtendObject (MobTech, not on Maven Central): an app-extension message's media. */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
}
