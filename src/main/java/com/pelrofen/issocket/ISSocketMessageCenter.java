/*
 * Keeps one shared registry that maps channel names to ISSocketAndroid connections, picks a server
 * for each channel from the policy, connects it in one of four login modes and sends callbacks
 * from the socket back to the policy and to per-message observers. sendJSON wraps the payload in
 * an envelope and stores the observer under the returned sequence number; later odd acks are
 * matched to that observer, while even acks are server pushes passed to the policy. The hosts map
 * links each socket's UUID back to its channel so callbacks can find it, and dropping that entry
 * makes a socket's later callbacks find no channel. A policy must be set through setPolicyObject
 * or setPolicyClass before connectChannel runs, because connectChannel calls the policy without a
 * null check. Failed connections are retried on the main looper up to three times in a row, busy
 * servers are skipped until refreshChannelConnections clears them, and closeChannel marks a
 * channel so auto-retry leaves it alone.
 */
package com.pelrofen.issocket;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class ISSocketMessageCenter implements ISSocketAndroidCallback{

    /**
     * Created eagerly and returned by messageCenter(); the private constructor means no other
     * instance exists.
     */
    private static final ISSocketMessageCenter _messageCenter = new ISSocketMessageCenter();
    /**
     * Null until a policy is set; it supplies servers, credentials and client details and is told
     * of every connect, disconnect and received push.
     */
    private ISSocketMessagePolicy policy;
    /**
     * Current socket for each channel; a new connect replaces the entry, and callbacks remove it
     * only while it still points at their own socket.
     */
    private Map<String, ISSocketAndroid> sockets = new HashMap<String, ISSocketAndroid>();
    /**
     * Socket UUID to channel name, the reverse lookup used by every callback.
     */
    private Map<String, String> hosts = new HashMap<String,String>();
    /**
     * Observers keyed by message sequence; an entry is removed after its last ack package or on an
     * ack error.
     */
    private SparseArray<ISSocketJSONMsgObserver> observers = new SparseArray<ISSocketJSONMsgObserver>();
    /**
     * Consecutive failures per channel that led to a retry; reset to 0 after the limit is reached
     * or on a network error.
     */
    private Map<String, Integer> failcount = new HashMap<String, Integer>();
    /**
     * Channels closed by the client; connectChannel(channel, true), as used by the retry path,
     * refuses them.
     */
    private Set<String> filterChannel = new HashSet<String>();
    /**
     * "host:port" entries that reported ISSOCKET_SERVER_BUSY; server selection skips them until
     * refreshChannelConnections clears the set.
     */
    private Set<String> busyServers = new HashSet<String>();
    /**
     * Taken by the bulk operations and the retry runnable; it is separate from the monitor used by
     * the synchronized methods.
     */
    private Lock lock = new ReentrantLock();

    /**
     * Returns null when the channel has never connected or its socket has been removed.
     */
    public ISSocketAndroid socketForChannel(String channel) {
        return sockets.get(channel);
    }

    /**
     * An explicit connect clears the closed mark first, so auto-retry works again for this channel
     * afterwards.
     */
    public synchronized boolean connectChannel(String channel) {
        filterChannel.remove(channel);
        return this.connectChannel(channel, false);
    }

    public int sendJSON(JSONObject aJsonObject,
                        int apiType,
                        String channel,
                        long timeoutInSeconds,
                        ISSocketJSONMsgObserver anObserver) throws JSONException {
        // 0 is returned for rejected arguments, an unconnected channel or a failed write.
        int msgseq = 0;
        if (apiType <= 0 || aJsonObject == null || channel==null || channel.length() == 0)
            return msgseq;

        ISSocketAndroid socket = sockets.get(channel);
        if(socket == null) return msgseq;

        // The observer is stored before enableWrite and flushMsg run, so it is already in the map
        // when the queued message is flushed.
        socket.disableWrite();
        JSONObject  jsonObj = new JSONObject();
        // Envelope sent on the wire: apiType 7 becomes {"api_type":"7","api_content":<payload>},
        // with the type as a string.
        jsonObj.put("api_type", String.valueOf(apiType));
        jsonObj.put("api_content", aJsonObject);
        msgseq = socket.writeJson(jsonObj, timeoutInSeconds,false, apiType);
        // A sequence of 0 or less means the write was not queued, so no observer is kept and the
        // caller sees that value.
        if (msgseq > 0) {
            observers.put(msgseq, anObserver);
        }
        socket.enableWrite();
        socket.flushMsg();

        return msgseq;
    }

    public int sendJSON(JSONObject aJsonObject,
                        int apiType,
                        String channel,
                        ISSocketJSONMsgObserver anObserver) throws JSONException {
        // Same as the full overload, using ISSocketAndroid.ISSOCKET_DEFAULT_ACK_TIMEOUT as the ack
        // timeout.
        return this.sendJSON(aJsonObject,apiType,channel,ISSocketAndroid.ISSOCKET_DEFAULT_ACK_TIMEOUT,anObserver);
    }

    private ISSocketMessageCenter(){

    }

    public static ISSocketMessageCenter messageCenter(){
        return _messageCenter;
    }

    public ISSocketMessagePolicy PolicyObject() {
        return policy;
    }

    public synchronized boolean connectChannel(String channel, boolean shouldCheckClosed) {
        // Fails without notifying the policy when there is no network; a null policy throws here.
        if (channel == null || !policy.isInternetConnectionAvailable()) {
            return false;
        }

        // Only the retry path passes true, so a channel closed by the client is never reconnected
        // automatically.
        if (shouldCheckClosed && filterChannel.contains(channel)) {
            ISSocketSDKLoger.issocketsdklog(1, "Channel " + channel + " is closed by client. DO not auto retry.");
            return false;
        }

        ISSocketAndroid socket = sockets.get(channel);
        // A live socket is kept and reported as success; a dead one loses both map entries, so its
        // later callbacks find no channel.
        if (socket != null) {
            if (socket.isConnecting() || socket.isConnected()) {
                ISSocketSDKLoger.issocketsdklog(1, "Channel " + channel + " is connecting or connected, do nothing.");
                return true;
            }

            hosts.remove(socket.getUUID());
            sockets.remove(channel);
        }

        String server = null;
        // Takes the first server, in the policy's order, that is not marked busy; with
        // ["a:1","b:2"] and "a:1" busy, "b:2" is chosen.
        for (String s : policy.hostForChannel(channel)) {
            if (!busyServers.contains(s)) {
                server = s;
                break;
            }
        }

        // The policy gets ISSOCKET_SERVER_BUSY with no retry flag, and the channel stays down
        // until a refresh clears busyServers.
        if (server == null) {
            ISSocketSDKLoger.issocketsdklog(1, "All server for channel " + channel + " is busy now. " +
                    "Use refreshChannelConnections to reconnect.");
            policy.channelDidDisconnect(channel, ISSocketAndroid.ISSOCKET_SERVER_BUSY, false);
            return false;
        }

        // Server entries are expected as "host:port"
        String[] serverArray = server.split(":");
        // "chat:9000" gives host "chat" and port 9000; an entry with no colon or several colons
        // returns false without a policy callback, and a non-numeric port throws from parseInt.
        if(serverArray.length != 2){
            return false;
        }
        String host = serverArray[0];
        int port = Integer.parseInt(serverArray[1]);
        boolean anonymous = policy.isChannelAnonymous(channel);
        boolean monopolize = policy.isChannelMonopolize(channel);
        int platform = policy.platform();
        int product = policy.product(channel);
        int productProtocolVersion = policy.productProtocolVersion(channel);
        String clientApp = policy.clientApp();
        String appVersion = policy.appVersion();
        String language = policy.language();
        String countryCode = policy.country();
        // The socket is registered in both maps before the connect call, so callbacks fired during
        // connecting can resolve the channel.
        socket = new ISSocketAndroid();
        socket.server = server;
        hosts.put(socket.getUUID(), channel);
        sockets.put(channel, socket);
        policy.channelDidStartConnect(channel);

        boolean result = true;
        // The anonymous and monopolize flags select one of four connect calls; the anonymous ones
        // send only the device ID, without user ID and token.
        if(!anonymous && !monopolize)
            result = socket.certifySharedSocketToHost(host,
                    port,
                    policy.userIDForChannel(),
                    policy.userTokenForChannel(),
                    policy.deviceIDForChannel(),
                    platform,
                    product,
                    productProtocolVersion,
                    clientApp,
                    appVersion,
                    language,
                    countryCode,
                    this);
        else if(!anonymous && monopolize)
            result = socket.certifyMonopolizedSocketToHost(host,
                    port,
                    policy.userIDForChannel(),
                    policy.userTokenForChannel(),
                    policy.deviceIDForChannel(),
                    platform,
                    product,
                    productProtocolVersion,
                    clientApp,
                    appVersion,
                    language,
                    countryCode,
                    this);
        else if(anonymous && !monopolize)
            result = socket.anonymousSharedSocketToHost(host,
                    port,
                    policy.deviceIDForChannel(),
                    platform,
                    product,
                    productProtocolVersion,
                    clientApp,
                    appVersion,
                    language,
                    countryCode,
                    this);
        else
            result = socket.anonymousMonopolizedSocketToHost(host,
                    port,
                    policy.deviceIDForChannel(),
                    platform,
                    product,
                    productProtocolVersion,
                    clientApp,
                    appVersion,
                    language,
                    countryCode,
                    this);

        // A rejected connect call undoes both registrations and is reported to the policy as an
        // invalid user ID or token.
        if(!result){
            hosts.remove(socket.getUUID());
            sockets.remove(channel);
            // Only the user ID is logged; the token is masked.
            ISSocketSDKLoger.issocketsdklog(1, "Connect failed because arguments <" + policy.userIDForChannel() + ",***> "  + "not valid or malloc faied.");
            policy.channelDidDisconnect(channel, ISSocketAndroid.ISSOCKET_UID_TOKEN_INVALID, false);
        }

        return result;
    }

    /**
     * Closes the socket only if it is connected or connecting, but marks the channel closed in
     * every case; the socket stays in the map until its callbacks remove it.
     */
    public synchronized void closeChannel(String channel) {
        if (channel != null && channel.length()!=0){
            ISSocketAndroid socket = sockets.get(channel);
            if (socket != null && (socket.isConnected() || socket.isConnecting())) {
                socket.close();
            }
            filterChannel.add(channel);
        }
    }

    public void closeChannelConnections() {
        try {
            lock.lock();

            // The keys are copied first so that the loop over them does not iterate the live map
            // while closeChannel runs.
            ArrayList<String> arrayList = new ArrayList<String>();
            Iterator<Map.Entry<String, ISSocketAndroid>> it = sockets.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, ISSocketAndroid> entry = it.next();
                arrayList.add(entry.getKey());
            }

            Iterator<String> iterator = arrayList.iterator();

            while (iterator.hasNext()) {
                closeChannel(iterator.next());
            }
        }
        catch (Exception e) {

        }
        finally {
            lock.unlock();
        }
    }

    public boolean isChannelConnected(String channel){
        ISSocketAndroid socket = sockets.get(channel);
        if(socket != null)
            return socket.isConnected();
        else
            return false;
    }

    public boolean isChannelDisConnected(String channel){
        ISSocketAndroid socket = sockets.get(channel);
         // A missing socket counts as disconnected; a connecting socket is neither connected nor
         // disconnected by these two checks.
         return socket == null || (!socket.isConnected() && !socket.isConnecting());
    }

    /**
     * Clears failure counts and busy servers, then connects every channel the policy lists through
     * the public connectChannel, which also clears closed marks.
     */
    public void refreshChannelConnections() {
        try {
            lock.lock();
            failcount.clear();
            busyServers.clear();
            String[] channels = policy.channels();
            for (String channel : channels) {
                connectChannel(channel);
            }
        }
        catch (Exception e) {

        }
        finally {
            lock.unlock();
        }
    }

    public void setPolicyClass(Class aPolicyClass) throws Exception {
        if(aPolicyClass != null) {
            // Creates the policy through its no-argument constructor; a class that does not
            // implement the policy fails on the cast.
            setPolicyObject((ISSocketMessagePolicy)aPolicyClass.newInstance());
        }
    }

    public void setPolicyObject(ISSocketMessagePolicy anObject)  throws Exception {
        if (anObject == null) {
            return;
        }
        // Existing channels are closed while the old policy is still in place, before any state is
        // cleared.
        closeChannelConnections();

        if(ISSocketMessagePolicy.class.isAssignableFrom(anObject.getClass())){
            // Clearing hosts makes late callbacks from the old sockets find no channel; observers
            // are kept, and busyServers is cleared by the refresh below.
            sockets.clear();
            hosts.clear();
            failcount.clear();
            filterChannel.clear();
            this.policy = anObject;
            refreshChannelConnections();
        }
        else{
            throw new Exception("Object " + anObject.toString() + " does not implement ISSocketMessagePolicy interface.");
        }
    }

    @Override
    public void socketDidSendBytes(ISSocketAndroid socket, int bytesWritten, int totalBytes, int identify) {
        // Channel may be null if this socket has already been unregistered; the observer is still
        // notified.
        String channel = hosts.get(socket.getUUID());
        // The identify argument is the message sequence, used for the observer lookup.
        ISSocketJSONMsgObserver observer =  observers.get(identify);

        if(observer != null){
            observer.jsonDidSend(channel, identify);
        }
    }

    @Override
    public void socketDidFinishLoading(ISSocketAndroid socket) {
        // Sockets that were replaced or cleared are ignored.
        String channel = hosts.get(socket.getUUID());
        if(channel == null) return;
        ISSocketSDKLoger.issocketsdklog(1,"Channel " + channel + " did finish loading.");
        // A normal end of the connection is reported as ISSOCKET_NO_ERROR without a retry.
        policy.channelDidDisconnect(channel, ISSocketAndroid.ISSOCKET_NO_ERROR, false);
        hosts.remove(socket.getUUID());

        // A newer socket already stored for the same channel is left in place.
        if(sockets.get(channel) == socket) {
            sockets.remove(channel);
        }
    }

    /**
     * Handles a failed connection: notifies the policy and, unless the failure is caused by
     * the token, a login elsewhere or a missing network, retries up to three times.
     * @param socket ISSocketAndroid
     * @param errorCode int
     */
    @Override
    public void socketDidFailedWithError(ISSocketAndroid socket, int errorCode) {
        String uuid = socket.getUUID();
        final String channel = hosts.get(uuid);

        // Normally, this should not happen.
        if(channel == null){
            hosts.remove(uuid);
            return;
        }

        ISSocketSDKLoger.socketDidFailedWithError(errorCode);
        ISSocketSDKLoger.issocketsdklog(1,"Channel " + channel + " did failed with error<"
                + errorCode + "-" + ISSocketAndroid.errorDescription(errorCode) + ">.");
        boolean shouldReconnect;
        // Token errors go only to channelTokenDidExpired, with no channelDidDisconnect and no
        // retry.
        if(errorCode == ISSocketAndroid.ISSOCKET_TOKEN_EXPIRED ||
                errorCode == ISSocketAndroid.ISSOCKET_UID_TOKEN_INVALID){
            policy.channelTokenDidExpired(channel);
            if(sockets.get(channel) == socket) {
                sockets.remove(channel);
            }
        }
        else if(errorCode == ISSocketAndroid.ISSOCKET_LOGIN_AT_ANOTHER_PLACE){
            policy.channelDidDisconnect(channel, errorCode, false);
            if(sockets.get(channel) == socket) {
                sockets.remove(channel);
            }
        }
        else {
            // Network errors never retry, since reconnecting cannot succeed, and they reset the
            // counter.
            if (errorCode == ISSocketAndroid.ISSOCKET_NETWORK_DOWN ||
                    errorCode == ISSocketAndroid.ISSOCKET_NETWORK_UNREACH) {
                shouldReconnect = false;
                failcount.put(channel, 0);
            } else if (failcount.get(channel) == null ||
                    failcount.get(channel) < 3) {
                // Counter trace: null becomes 1, then 2, then 3, each with a retry; the next
                // failure at 3 resets it to 0 and does not retry.
                if (failcount.get(channel) == null)
                    failcount.put(channel, 1);
                else {
                    int v = failcount.get(channel) + 1;
                    failcount.put(channel, v);
                }

                shouldReconnect = true;
            } else {
                failcount.put(channel, 0);
                shouldReconnect = false;
            }

            // Marking the server busy makes the retry pick the next server from the policy list.
            if (errorCode == ISSocketAndroid.ISSOCKET_SERVER_BUSY) {
                busyServers.add(socket.server);
            }

            policy.channelDidDisconnect(channel, errorCode, shouldReconnect);

            if (shouldReconnect) {
                // The retry is posted to the main looper rather than run inside the callback, and
                // it goes through the closed-channel check.
                Handler mainHandler = new Handler(Looper.getMainLooper());

                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        lock.lock();
                        ISSocketMessageCenter.this.connectChannel(channel, true);
                        lock.unlock();
                    }
                };

                mainHandler.post(myRunnable);
            }
            else {
                if(sockets.get(channel) == socket) {
                    sockets.remove(channel);
                }
            }
        }

        // The UUID entry is dropped in every branch that found a channel, so further callbacks
        // from this socket are ignored.
        hosts.remove(uuid);
    }

    @Override
    public void socketDidPingTestToHost(ISSocketAndroid socket, String uuid, long connectTime, long msgDelay) {

    }

    @Override
    public void socketDidResolvedDNS(ISSocketAndroid socket, byte[] address) {
        String channel = hosts.get(socket.getUUID());
        // The address bytes are decoded with the platform default charset; channel is null for an
        // unregistered socket.
        policy.channelDidResolveDNS(channel, new String(address));
    }


    @Override
    public void socketWillSendAuthenticationChallenge(ISSocketAndroid socket) {

    }


    @Override
    public void socketDidReceiveAuthenticationChallenge(ISSocketAndroid socket) {

    }


    @Override
    public void socketIsReadyToWriteData(ISSocketAndroid socket) {

    }


    @Override
    public void socketDidConnectedToHost(ISSocketAndroid socket) {
        // Channel may be null for an unregistered socket, and the policy receives it as is.
        String channel = hosts.get(socket.getUUID());
        ISSocketSDKLoger.issocketsdklog(1,"Channel " + channel + " did connected to host.");
        policy.channelDidConnect(channel);
    }

    @Override
    public void socketDidReceiveData(ISSocketAndroid socket, byte[] data, int ack, boolean isLastMsgPackageInBatch) {
        if(data == null) return;

        String channel = hosts.get(socket.getUUID());
        try {
            JSONObject content = new JSONObject(new String(data));

            // Even acks are server pushes sent to the policy; odd acks answer a sent message, so
            // ack 4 goes to the policy and ack 5 to the observer for sequence 5.
            if(ack % 2 == 0){
                ISSocketSDKLoger.issocketsdklog(1,"Channel " + channel + " did receive server push msg.");
                policy.channelDidReceiveJSON(content, ack, channel);
            }
            else{
                ISSocketSDKLoger.issocketsdklog(1,"Channel " + channel + " did receive ack " + ack + ", last one " + isLastMsgPackageInBatch + ".");
                ISSocketJSONMsgObserver observer =  observers.get(ack);
                if(observer != null){
                    observer.jsonDidGetAck(channel, ack, content, isLastMsgPackageInBatch);
                    // A response may arrive in several packages, and the observer stays registered
                    // until the last one.
                    if (isLastMsgPackageInBatch) {
                        observers.remove(ack);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void socketDidReadTimeout(ISSocketAndroid socket) {
        ISSocketSDKLoger.socketDidReadTimeout();
    }

    @Override
    public void socketAckError(ISSocketAndroid socket, int ackSeq, int errorCode) {
        ISSocketSDKLoger.socketAckError(errorCode);
        String channel = hosts.get(socket.getUUID());
        // An ack error ends the message: the observer is told and removed, and the policy is
        // informed even when no observer exists.
        ISSocketJSONMsgObserver observer =  observers.get(ackSeq);
        if(observer != null){
            observer.jsonDidAckError(channel, ackSeq, errorCode);
            observers.remove(ackSeq);
        }
        policy.channelDidReadTimeout(channel, ackSeq);
    }
}
