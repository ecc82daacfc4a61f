/*
 * Wraps a native socket library that manages each connection through an opaque context pointer.
 * Loading the class loads the library and starts one shared looper thread. A connect method
 * validates its arguments, calls socketConnectionToHost and keeps the returned pointer, where 0
 * means no connection or already released. Writes, state queries and timeout changes pass that
 * pointer to native code. Each callback method reposts the call to the stored cb on the looper
 * thread; the failure and finish callbacks first release the native context through releaseSelf,
 * which finalize also does.
 */
package com.pelrofen.issocket;

import android.os.Handler;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public class ISSocketAndroid implements ISSocketAndroidCallback {
  /**
   * Status codes: this one defaults to 0 and the failures run from -1 to -16; errorDescription
   * returns the native text for a code.
   */
  public static int ISSOCKET_NO_ERROR;
  public static int ISSOCKET_CONNECT_FAILED = -1;
  public static int ISSOCKET_AES_EXCHANGE_ERROR = -2;
  public static int ISSOCKET_TOKEN_EXPIRED = -3;

  public static int ISSOCKET_UID_TOKEN_INVALID = -4;
  public static int ISSOCKET_DNS_RESOLVE_FAILED = -5;
  public static int ISSOCKET_WRITE_TIMEOUT = -6;
  public static int ISSOCKET_READ_TIMEOUT = -7;
  public static int ISSOCKET_DECRYPT_FAILED = -8;
  public static int ISSOCKET_DATA_MALFORM = -9;
  public static int ISSOCKET_NETWORK_DOWN = -10;
  public static int ISSOCKET_NETWORK_UNREACH = -11;
  public static int ISSOCKET_SERVER_BUSY = -12;
  public static int ISSOCKET_LOGIN_AT_ANOTHER_PLACE = -13;
  public static int ISSOCKET_UNKNOWN_ERROR = -14;
  public static int ISSOCKET_NO_CONTEXT_ERROR = -15;
  public static int ISSOCKET_EOF_REACHED = -16;

  /**
   * Timeouts are kept on the Java side, both starting at 0, because socketSetTimeout always takes
   * the read and write values together.
   */
  private long readTimeout;
  private long writeTimeout;
  /**
   * Set to 60 in the static initializer and used as the timeout by the writeJson and writeString
   * overloads that take no timeout.
   */
  public static long ISSOCKET_DEFAULT_ACK_TIMEOUT;

  //Socket Optioins
  private int SO_ANONYMOUS = 2;
  /**
   * Option bit flags combined with OR: the anonymous monopolized, anonymous shared, certified
   * monopolized and certified shared connects pass 2|4 = 6, 2, 4 and 0.
   */
  private int SO_MONOPOLIZE = 4;
  private int SO_PINGTEST = 8;

  /**
   * Target for every forwarded callback; it is assigned only after a connect call passes
   * validation, so it stays null before that.
   */
  private ISSocketAndroidCallback cb;
  /**
   * Host and port of the last connect call that passed validation, stored even when the native
   * connect then fails.
   */
  private String host;
  private int port;
  /**
   * Native context pointer from socketConnectionToHost; 0 means never connected or already
   * released, and the status getters then report closed or not connected.
   */
  private long context;
  /**
   * One looper thread shared by all instances and started once when the class loads; every posted
   * callback runs there.
   */
  private static final ISSocketCallbackLooperThread cb_thread;
  /**
   * retainSelf adds this instance, as a successful connect does, and releaseSelf removes it.
   */
  private Set<ISSocketAndroid> cycleRetain = new HashSet<ISSocketAndroid>();
  /**
   * Set by close so that a second close does nothing and finalize skips its own close.
   */
  private boolean closedByClient = false;
  /**
   * Random identifier fixed at construction and returned by getUUID; it is separate from the
   * random device ID that the anonymous connects generate.
   */
  private String uuid = UUID.randomUUID().toString();

  static {
    // Unlike BsdiffEngine, a library load failure here is not caught, so the class fails to
    // initialize.
    System.loadLibrary("issocket_android");
    cb_thread = new ISSocketCallbackLooperThread();
    cb_thread.start();
    ISSOCKET_DEFAULT_ACK_TIMEOUT = 60;
  }

  /**
   * The native operations below take the pointer returned by socketConnectionToHost.
   */
  private native void flushSocket(long context_pointer);
  private native void closeSocket(long context_pointer);
  private native void releaseContext(long context_pointer);

  private native void socketEnableRead(long context_pointer);
  private native void socketEnableWrite(long context_pointer);
  private native void socketDisableRead(long context_pointer);
  private native void socketDisableWrite(long context_pointer);

  private native boolean isClosed(long context_pointer);
  private native boolean isConnected(long context_pointer);
  private native boolean isConnecting(long context_pointer);
  private native boolean isReadyToWriteData(long context_pointer);

  private static native long pingTimeToApi(String api_address);
  private static native long networkTrafficCountUp();
  private static native long networkTrafficCountDown();
  private native void socketSetTimeout(long context_pointer,long readTimeout,long writeTimeout);

  private static native void initSettings(String db_path, String access_token);
  private static native byte[] errorDesc(int err_code);

  private native void clearSocketCallback(long context_pointer);
  /**
   * Takes deviceID before appKey, the reverse of socketConnectToHost's parameter order; the call
   * in socketConnectToHost passes them in this order.
   */
  private native long socketConnectionToHost(String host,
                                             int port,
                                             String deviceID,
                                             String appKey,
                                             String clientSessionID,
                                             int options,
                                             int enctsc,
                                             int ackTimeout,
                                             int readTimeout,
                                             String ext1,
                                             String ext2,
                                             String ext3,
                                             String ext4);
  /**
   * Returns the native write result, which writeBytes passes through to its caller.
   */
  private native int writeSocket(long context_pointer,
                                 byte[] bytes,
                                 long timeout,
                                 boolean needack,
                                 int social_tag);

  /**
   * Creates any missing parent directories of db_path before handing the path and token to native
   * code; a bare file name has no parent, so that step is skipped.
   */
  public static void initISSocketSettings(String db_path, String access_token){
    File dbFile = new File(db_path);
    File parentFile = dbFile.getParentFile();
    if(parentFile != null) {
      parentFile.mkdirs();
    }
    initSettings(db_path, access_token);
  }

  /**
   * Decodes the native bytes with the platform default charset.
   */
  public static String errorDescription(int code){
    return new String(errorDesc(code));
  }

  /**
   * This and the next two wrappers call static native functions and use no instance state or
   * context.
   */
  public static long socketNetworkTrafficCountUp(){
    return networkTrafficCountUp();
  }

  public static long socketNetworkTrafficCountDown(){
    return networkTrafficCountDown();
  }

  public static long pingTimeForAPI(String api){
    return pingTimeToApi(api);
  }

  /**
   * Closes the native socket only if the client never called close, a context exists and native
   * code reports it connected. It then releases the context with the same copy-then-zero step as
   * releaseSelf.
   */
  @Override
  public void finalize() {
     if(!closedByClient && context != 0 && isConnected(context)) {
       closeSocket(context);
     }
    long temp_context = context;
    context = 0;
    if(temp_context != 0) {
        releaseContext(temp_context);
     }
  }

  /**
   * Zeroes context before releasing it, so a second call releases nothing and isClosed then
   * returns true. It shares this instance's monitor with writeBytes, so a release cannot
   * interleave with a write.
   */
  public synchronized void releaseSelf(){
    long temp_context = context;
    context = 0;
    if(temp_context != 0) {
       releaseContext(temp_context);
    }
    cycleRetain.remove(this);
  }

  public void retainSelf(){
    cycleRetain.add(this);
  }

  /**
   * Anonymous connect: a fresh random UUID serves as the device ID and appKey also serves as the
   * client session ID, so validation can fail only on host, port, appKey or callback.
   */
  public boolean anonymousMonopolizedSocketToHost(String host,
                                                  int port,
                                                  String appKey,
                                                  int ack_timeout,
                                                  int read_timeout,
                                                  int write_timeout,
                                                  String ext1,
                                                  String ext2,
                                                  String ext3,
                                                  String ext4,
                                                  ISSocketAndroidCallback callback){
    return socketConnectToHost(host,
            port,
            appKey,
            UUID.randomUUID().toString(),
            appKey,
            SO_ANONYMOUS | SO_MONOPOLIZE,
            ack_timeout,
            read_timeout,
            write_timeout,
            ext1,
            ext2,
            ext3,
            ext4,
            callback);

  }

  /**
   * Same as the monopolized form but with only the anonymous flag, giving options 2.
   */
  public boolean anonymousSharedSocketToHost(String host,
                                             int port,
                                             String appKey,
                                             int ack_timeout,
                                             int read_timeout,
                                             int write_timeout,
                                             String ext1,
                                             String ext2,
                                             String ext3,
                                             String ext4,
                                             ISSocketAndroidCallback callback){
    return socketConnectToHost(host,
            port,
            appKey,
            UUID.randomUUID().toString(),
            appKey,
            SO_ANONYMOUS,
            ack_timeout,
            read_timeout,
            write_timeout,
            ext1,
            ext2,
            ext3,
            ext4,
            callback);

  }

  /**
   * Certified connect: the caller's deviceID and clientSessionID are passed as given, and both
   * must be non-empty to pass validation.
   */
  public boolean certifyMonopolizedSocketToHost(String host,
                                                int port,
                                                String appKey,
                                                    String deviceID,
                                                    String clientSessionID,
                                                int ack_timeout,
                                                int read_timeout,
                                                int write_timeout,
                                                String ext1,
                                                String ext2,
                                                String ext3,
                                                String ext4,
                                                ISSocketAndroidCallback callback){
    return socketConnectToHost(host,
            port,
            appKey,
            deviceID,
            clientSessionID,
            SO_MONOPOLIZE,
            ack_timeout,
            read_timeout,
            write_timeout,
            ext1,
            ext2,
            ext3,
            ext4,
            callback);

  }

  /**
   * Certified shared connect passes no option flags, options 0.
   */
  public boolean certifySharedSocketToHost(String host,
                                           int port,
                                           String appKey,
                                               String deviceID,
                                               String clientSessionID,
                                           int ack_timeout,
                                           int read_timeout,
                                           int write_timeout,
                                           String ext1,
                                           String ext2,
                                           String ext3,
                                           String ext4,
                                           ISSocketAndroidCallback callback){
    return socketConnectToHost(host,
            port,
            appKey,
            deviceID,
            clientSessionID,
            0,
            ack_timeout,
            read_timeout,
            write_timeout,
            ext1,
            ext2,
            ext3,
            ext4,
            callback);

  }

  // Validates the arguments, opens the native connection and keeps this object retained until released
  private boolean socketConnectToHost(String host,
                                      int port,
                                      String appKey,
                                      String deviceID,
                                      String clientSessionID,
                                      int options,
                                      int ack_timeout,
                                      int read_timeout,
                                      int write_timeout,
                                      String ext1,
                                      String ext2,
                                      String ext3,
                                      String ext4,
                                      ISSocketAndroidCallback cb)
  {
    // Any failed check returns false before any field changes; for example, port 0 or an empty
    // clientSessionID is rejected here.
    if(host == null || host.length() == 0 || port <= 0 ||
       appKey == null || appKey.length() == 0 ||
       deviceID == null || deviceID.length() == 0 ||
       clientSessionID == null || clientSessionID.length() == 0 || cb == null)
       return false;

    this.host = host;
    this.port = port;
    this.cb = cb;

    // The timeout arguments go only to native code; the readTimeout and writeTimeout fields keep
    // their own values and are not updated here.
    context = socketConnectionToHost(host,
                             port,
                             deviceID,
                             appKey,
                             clientSessionID,
                             options,
                             ack_timeout,
                             read_timeout,
                             write_timeout,
                             ext1,
                             ext2,
                             ext3,
                             ext4);
    // A 0 pointer means the native connect failed, and the instance is then not retained.
    if(0 == context){
      return false;
    }
    retainSelf();
    return true;
  }

  /**
   * Closes at most once and does not release the context; release happens in releaseSelf or
   * finalize.
   */
  public void close(){
    if(context != 0 && !closedByClient) {
      closeSocket(context);
      closedByClient = true;
    }
  }

  public void flushMsg(){
    flushSocket(context);
  }
  public void enableRead(){
    socketEnableRead(context);
  }
  public void enableWrite(){
    socketEnableWrite(context);
  }
  /**
   * Reports closed when there is no context, when close was called, or when native code says the
   * socket is closed.
   */
  public boolean isClosed(){
    if(context == 0)
      return true;
    if(closedByClient || isClosed(context))
      return true;
    else
      return false;
  }

  /**
   * This check and the next two return false when there is no context or close was called;
   * otherwise they return the native answer.
   */
  public boolean isConnected(){
    if(context == 0)
      return false;
    if(closedByClient || !isConnected(context))
      return false;
    else
      return true;
  }

  public boolean isConnecting(){
    if(context == 0)
      return false;
    if(closedByClient || !isConnecting(context))
      return false;
    else
      return true;
  }

  public boolean isReadyToWriteData(){
    if(context == 0)
        return false;
    if(closedByClient || !isReadyToWriteData(context))
      return false;
    else
        return true;
  }

  public void disableRead(){
    socketDisableRead(context);
  }
  public void disableWrite(){
    socketDisableWrite(context);
  }

  /**
   * The getters return the values last set here, not values read back from native code.
   */
  public long getReadTimeout(){ return readTimeout;}
  public long getWriteTimeout(){return writeTimeout;}
  /**
   * Pushes both timeouts at once because native code takes the pair; while context is 0 the value
   * is only stored, and a later connect does not apply it.
   */
  public void setReadTimeout(long timeout){
    readTimeout = timeout;
    if(context != 0){
      socketSetTimeout(context,readTimeout,writeTimeout);
    }
    
  }
  public void setWriteTimeout(long timeout){
    writeTimeout = timeout;
    if(context != 0){
      socketSetTimeout(context,readTimeout,writeTimeout);
    }
    
  }

  /**
   * The shorthand writes use ISSOCKET_DEFAULT_ACK_TIMEOUT, request an ack and use tag 0.
   */
  private int writeJson(JSONObject json_obj){
    return writeJson(json_obj, ISSOCKET_DEFAULT_ACK_TIMEOUT,true,0);
  }
  private int writeString(String str){
    return writeString(str, ISSOCKET_DEFAULT_ACK_TIMEOUT,true,0);
  }
  /**
   * Requests an ack and uses tag 0.
   */
  public int writeBytes(byte[] data,long timeout){
    return writeBytes(data, timeout,true,0);
  }
   public int writeJson(JSONObject json_obj, int social_tag){
       return writeJson(json_obj, ISSOCKET_DEFAULT_ACK_TIMEOUT,true,social_tag);
   }
   public int writeString(String str, int social_tag){
       return writeString(str, ISSOCKET_DEFAULT_ACK_TIMEOUT,true,social_tag);
   }
  /**
   * JSON goes through toString, then through getBytes with the platform default charset, before it
   * reaches writeBytes.
   */
  public  int writeJson(JSONObject json_obj, long timeout, boolean needack, int social_tag){
    return writeString(json_obj.toString(),timeout, needack,social_tag);
  }
  public  int writeString(String str, long timeout, boolean needack, int social_tag){
    return writeBytes(str.getBytes(),timeout, needack,social_tag);
  }

  /**
   * Returns 0 without a native call when the payload is empty, there is no context or the tag is
   * negative; for example, writeString("", 0) yields 0.
   */
  public synchronized int writeBytes(byte[] bytes, long timeout, boolean needack, int social_tag){
      if(bytes.length > 0 && context !=0 && social_tag >= 0){
          return writeSocket(context, bytes, timeout, needack, social_tag);
      }
    return 0;
  }

  /**
   * If the looper thread has not yet created its handler, the action is dropped and never runs.
   */
  private void handlerPost(Runnable action){
    // The looper thread may not have created its handler yet
    Handler handler = cb_thread.mHandler;

    if(handler == null)
        return;
    handler.post(action);
  }

  /**
   * Each callback reads cb when it is invoked and posts the forwarded call to the shared looper
   * thread. The callbacks therefore run there in post order, and any exception they throw is
   * caught by that thread's loop.
   */
  @Override
  public void socketWillSendAuthenticationChallenge(final ISSocketAndroid socket) {
    final ISSocketAndroidCallback callback = this.cb;
    handlerPost(new Runnable() {
      @Override
      public void run() {
        callback.socketWillSendAuthenticationChallenge(socket);
      }
    });
  }

  @Override
  public void socketDidReceiveAuthenticationChallenge(final ISSocketAndroid socket) {
    final ISSocketAndroidCallback callback = this.cb;
    handlerPost(new Runnable() {
      @Override
      public void run() {
        callback.socketDidReceiveAuthenticationChallenge(socket);
      }
    });
  }

  @Override
  public void socketDidResolvedDNS(final ISSocketAndroid socket, final byte[] ip) {
    final ISSocketAndroidCallback callback = this.cb;
    handlerPost(new Runnable() {
      @Override
      public void run() {
        callback.socketDidResolvedDNS(socket, ip);
      }
    });
  }

  @Override
  public void socketDidConnectedToHost(final ISSocketAndroid socket) {
    final ISSocketAndroidCallback callback = this.cb;
    handlerPost(new Runnable() {
      @Override
      public void run() {
        callback.socketDidConnectedToHost(socket);
      }
    });
  }

  @Override
  public void socketDidFailedWithError(final ISSocketAndroid socket, final int errorCode) {
    // Releases the failed socket's native context on the calling thread before posting, so when cb
    // runs the socket already reports closed and not connected.
    socket.releaseSelf();
    final ISSocketAndroidCallback callback = this.cb;
    handlerPost(new Runnable() {
      @Override
      public void run() {
        callback.socketDidFailedWithError(socket, errorCode);
      }
    });
  }

  @Override
  public void socketDidReceiveData(final ISSocketAndroid socket, final byte[] data, final int identify, final boolean last) {
    final ISSocketAndroidCallback callback = this.cb;
    handlerPost(new Runnable() {
      @Override
      public void run() {
        callback.socketDidReceiveData(socket, data, identify,last);
      }
    });
  }

  @Override
  public void socketDidSendBytes(final ISSocketAndroid socket, final int bytesWritten, final int totalBytes, final int identify) {
    final ISSocketAndroidCallback callback = this.cb;
    handlerPost(new Runnable() {
      @Override
      public void run() {
        callback.socketDidSendBytes(socket, bytesWritten, totalBytes, identify);
      }
    });
  }

  @Override
  public void socketDidReadTimeout(final ISSocketAndroid socket) {
    final ISSocketAndroidCallback callback = this.cb;
    handlerPost(new Runnable() {
      @Override
      public void run() {
        callback.socketDidReadTimeout(socket);
      }
    });
  }

  @Override
  public void socketDidFinishLoading(final ISSocketAndroid socket) {
      // Uses the same release-before-post order as the failure callback.
      socket.releaseSelf();
      final ISSocketAndroidCallback callback = this.cb;
      handlerPost(new Runnable() {
          @Override
          public void run() {
              callback.socketDidFinishLoading(socket);
          }
      });
  }

  @Override
  public void socketDidPingTestToHost(final ISSocketAndroid socket, final String uuid,final long connectTime,final long msgDelay){
    final ISSocketAndroidCallback callback = this.cb;
    handlerPost(new Runnable() {
      @Override
      public void run() {
        callback.socketDidPingTestToHost(socket,uuid, connectTime,msgDelay);
      }
    });
  }


  @Override
  public void socketAckError(final ISSocketAndroid socket,final int identify,final int timeout){
    final ISSocketAndroidCallback callback = this.cb;
    handlerPost(new Runnable() {
      @Override
      public void run() {
        callback.socketAckError(socket,identify, timeout);
      }
    });
  }

    @Override
    public void socketIsReadyToWriteData(final ISSocketAndroid socket){
        final ISSocketAndroidCallback callback = this.cb;
        handlerPost(new Runnable() {
            @Override
            public void run() {
                callback.socketIsReadyToWriteData(socket);
            }
        });
    }

    /**
     * Returns null until a connect passes validation; likewise, getPort returns 0 until then.
     */
    public  String getHost(){
        return host;
    }

    public String server;

    public int getPort(){
        return port;
    }

    public String getUUID(){
        return uuid;
    }
}
