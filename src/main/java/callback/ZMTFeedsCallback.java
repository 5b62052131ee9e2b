package callback;

/**
 * ZMTNewsFragment 的结果回调, for the host app.
 */
public interface ZMTFeedsCallback {
    /** 频道加载成功 */
    void getAdSuccess();

    /** 频道加载失败 */
    void getAdFail(String message);
}
