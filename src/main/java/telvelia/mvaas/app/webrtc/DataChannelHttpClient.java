/*
 * Carries HTTP/1.1 requests over a WebRTC data channel and matches replies back to their callers.
 * Each request method builds the raw request text with a fresh UUID in a message_id cookie, resets
 * the shared parse state, sends the request and polls every millisecond until onMessage has stored
 * a reply under that id. onMessage runs on the channel's thread. It appends incoming chunks to one
 * buffer, finds the header end and Content-Length, and once the body is complete stores the parsed
 * reply in the responses map. The lock is held through each wait, so the request methods of one
 * client run one after another, which the single shared parse buffer depends on.
 */
package telvelia.mvaas.app.webrtc;

import android.util.Log;

import com.telvelia.util.TabletUtils;
import com.telvelia.util.http.DeviceHttpClient;
import com.telvelia.util.http.DeviceHttpResponse;
import com.telvelia.util.http.StreamRequest;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.webrtc.DataChannel;

public class DataChannelHttpClient implements DeviceHttpClient,DataChannel.Observer {
    /**
     * Held by each request method from the parse-state reset until its wait ends, so a second
     * request cannot reset the buffer while a reply is still being assembled.
     */
    private final Lock                  lock		            = new ReentrantLock();
    /**
     * Parsed replies keyed by the message id echoed in the reply; onMessage puts them and the
     * waiting request method removes them, on different threads, hence the concurrent map.
     */
    private Map<String, DeviceHttpResponse> responses = new ConcurrentHashMap<String, DeviceHttpResponse>();
    private final DataChannel channel;
    // The parse state is cleared by the calling thread and filled by the channel's thread.
    private volatile int                contentLength		    = 0;
    /**
     * Offset of the first byte after the blank line that ends the header, or 0 while that line has
     * not been found.
     */
    private volatile int                headerEnd 	            = 0;
    /**
     * All bytes received so far for the current reply, or null before its first chunk.
     */
    private volatile byte[]             buffer                  = null;
    /**
     * Session whose state the request methods poll; a state other than 2 ends their wait.
     */
    private PeerSession peer = null;
    /**
     * Registering as the channel's observer is what routes incoming messages to onMessage.
     */
    public DataChannelHttpClient(DataChannel dataChannel,PeerSession session ) {
        lock.newCondition();
        channel = dataChannel;
        channel.registerObserver(this);

        peer = session;
    }
    private void send(DataChannel.Buffer b){
        channel.send(b);
    }
    /**
     * Sends a GET with an empty body and waits for the reply tagged with the same message id; the
     * reply arrives through onMessage.
     */
    @Override
    public DeviceHttpResponse httpGet(String command, String ip, String port, Map<String, String> headerParams, int timeout, boolean addLength) {
        // A random UUID string is 36 characters, matching the fixed 36-character slice onMessage
        // takes after "message_id=" to key the reply.
        String messageID = UUID.randomUUID().toString();
        String headers = TabletUtils.formatHeaders(headerParams);
        String httpCommad = String.format("GET %s HTTP/1.1\r\n",command);
        httpCommad+="Accept: text/plain\r\n";
        httpCommad+="Connection:keep-alive\r\n";
        httpCommad+="Content-Length:0\r\n";
        httpCommad+="Content-Type: application/x-www-form-urlencoded; charset=UTF-8\r\n";
        // The formatted headers get a line ending only when non-empty, so no stray blank line ends
        // the header early.
        httpCommad+=(headers.isEmpty()?"":headers+"\r\n");
        httpCommad+="Cookie: message_id="+messageID+"\r\n";
        httpCommad+="\r\n";

        // The whole request goes out as one binary message, encoded with the platform default
        // charset.
        DataChannel.Buffer buffer = new DataChannel.Buffer(ByteBuffer.wrap(httpCommad.getBytes()), true);
        // The parse state is cleared under the lock and before sending, so bytes left from an
        // earlier unfinished reply are not merged into this one.
        lock.lock();
        headerEnd = 0;
        contentLength = 0;
        this.buffer = null;
        Log.i("Demon","httpCommad "+httpCommad);
        send(buffer);
        long deadline = System.currentTimeMillis() + timeout;
        try {
            // wait until the response arrives, the session is no longer connected or the timeout
            // (in ms; 0 waits without limit) has passed
            while (!responses.containsKey(messageID)&& peer.getState() == 2
                    && (timeout <= 0 || System.currentTimeMillis() < deadline))    {
                // The wait ends when a reply is stored under this id, the session state is no
                // longer 2 or the timeout has passed. An interrupt also ends it.
                Thread.sleep(1);
            }
        } catch (InterruptedException e) {
        }
        // The lock is released before the reply is read, letting the next request start.
        lock.unlock();
        DeviceHttpResponse response = responses.remove(messageID);
        // A missing reply, whether from timeout, a session state other than 2 or an interrupt,
        // yields status 999 and a null body, so callers see one code for every no-reply case.
        if(response == null) {
            response = new DeviceHttpResponse();
            response.body = null;
            response.statusCode=999;
        }
        return response;
    }
    @Override
    public DeviceHttpResponse httpPostWithProperties(String command, String ip, String port, Map<String, String> headerParams, String body, int timeout, LinkedList<String> props, boolean getStream) {
        String messageID = UUID.randomUUID().toString();
        String headers = TabletUtils.formatHeaders(headerParams);
        String httpCommad = String.format("POST %s HTTP/1.1\r\n",command);
        httpCommad+="Accept: */*\r\n";
        httpCommad+="Connection:keep-alive\r\n";
        // Content-Length counts the body's bytes in the default charset, the same encoding used
        // when the whole request is turned into bytes, so the two agree; a null body throws here
        // before anything is sent.
        httpCommad+="Content-Length:"+body.getBytes().length+"\r\n";
        httpCommad+="Content-Type: application/x-www-form-urlencoded; charset=UTF-8\r\n";
        httpCommad+=(headers.isEmpty()?"":headers+"\r\n");
        httpCommad+="Cookie: message_id="+messageID+"\r\n";
        httpCommad+="\r\n";
        httpCommad+=body;

        DataChannel.Buffer buffer = new DataChannel.Buffer(ByteBuffer.wrap(httpCommad.getBytes()), true);
        lock.lock();
        headerEnd = 0;
        contentLength = 0;
        this.buffer = null;
        Log.i("Demon","httpCommad "+httpCommad);
        send(buffer);
        long deadline = System.currentTimeMillis() + timeout;
        try {
            // The wait ends when a reply is stored under this id, the session state is no longer
            // 2, the timeout (in ms; 0 waits without limit) has passed, or the thread is interrupted.
            while (!responses.containsKey(messageID)
                    && peer.getState() == 2 && (timeout <= 0 || System.currentTimeMillis() < deadline)) {
                Thread.sleep(1);
            }
        } catch (InterruptedException e) {
        }
        lock.unlock();
        DeviceHttpResponse response = responses.remove(messageID);
        if(response == null) {
            response = new DeviceHttpResponse();
            response.body = null;
            response.statusCode=999;
        }
        return response;
    }
    @Override
    public DeviceHttpResponse httpPost(String command, String ip, String port, Map<String, String> headerParams, String body, int timeout) {
        String messageID = UUID.randomUUID().toString();
        String headers = TabletUtils.formatHeaders(headerParams);
        String httpCommad = String.format("POST %s HTTP/1.1\r\n",command);
        httpCommad+="Accept: */*\r\n";
        httpCommad+="Connection:keep-alive\r\n";
        httpCommad+="Content-Length:"+body.getBytes().length+"\r\n";
        httpCommad+="Content-Type: application/x-www-form-urlencoded; charset=UTF-8\r\n";
        httpCommad+=(headers.isEmpty()?"":headers+"\r\n");
        httpCommad+="Cookie: message_id="+messageID+"\r\n";
        httpCommad+="\r\n";
        httpCommad+=body;

        DataChannel.Buffer buffer = new DataChannel.Buffer(ByteBuffer.wrap(httpCommad.getBytes()), true);
        lock.lock();
        headerEnd = 0;
        contentLength = 0;
        this.buffer = null;
        Log.i("httpPost2","httpCommad "+httpCommad);
        send(buffer);
        long deadline = System.currentTimeMillis() + timeout;
        try {
            while (!responses.containsKey(messageID)
                    && peer.getState() == 2 && (timeout <= 0 || System.currentTimeMillis() < deadline)) {
                Thread.sleep(1);
            }
        } catch (InterruptedException e) {
        }
        lock.unlock();
        DeviceHttpResponse response = responses.remove(messageID);
        if(response == null) {
            response = new DeviceHttpResponse();
            response.body = null;
            response.statusCode=999;
        }
        return response;
    }
    /**
     * Does nothing: an outstanding request ends only on its reply, a session state other than 2,
     * its timeout or an interrupt.
     */
    @Override
    public void cancelAll() {
    }

    @Override
    public void cancel(StreamRequest request) {
    }

    @Override
    public DeviceHttpResponse httpPut(String command, String ip, String port, Map<String, String> headerParams, String body, int timeout,
                              boolean getStream) {
        String messageID = UUID.randomUUID().toString();
        String headers = TabletUtils.formatHeaders(headerParams);
        String httpCommad = String.format("PUT %s HTTP/1.1\r\n",command);
        httpCommad+="Accept: */*\r\n";
        httpCommad+="Connection:keep-alive\r\n";
        httpCommad+="Content-Length:"+body.getBytes().length+"\r\n";
        httpCommad+="Content-Type: application/json\r\n";
        httpCommad+=(headers.isEmpty()?"":headers+"\r\n");
        httpCommad+="Cookie: message_id="+messageID+"\r\n";
        httpCommad+="\r\n";
        httpCommad+=body;

        DataChannel.Buffer buffer = new DataChannel.Buffer(ByteBuffer.wrap(httpCommad.getBytes()), true);
        lock.lock();
        headerEnd = 0;
        contentLength = 0;
        this.buffer = null;
        Log.i("Demon","httpCommad "+httpCommad);
        send(buffer);
        long deadline = System.currentTimeMillis() + timeout;
        try {
            while (!responses.containsKey(messageID)
                && peer.getState() == 2 && (timeout <= 0 || System.currentTimeMillis() < deadline)) {
                Thread.sleep(1);
            }
        } catch (InterruptedException e) {
        }
        lock.unlock();
        DeviceHttpResponse response = responses.remove(messageID);
        if(response == null) {
            response = new DeviceHttpResponse();
            response.body = null;
            response.statusCode=999;
        }
        return response;
    }
    // logs the text in pieces of at most 2000 characters
    public static void logChunked(String tag,String bytes)
    {
        // Runs length/2000 + 1 times: a 4500-character text logs [0,2000), [2000,4000) and
        // [4000,4500); a text of exactly 4000 characters ends with one empty piece.
        for(int i=0;i<=bytes.length()/2000;i++)
        {
            Log.d(tag,bytes.substring(i*2000,(i+1)*2000>bytes.length()?bytes.length():(i+1)*2000 ));
        }
    }
    /**
     * The channel is closed and then disposed, so this client cannot send afterwards.
     */
    public void close(){
        channel.close();
        channel.dispose();
    }

    @Override
    public void onBufferedAmountChange(long previousAmount) {

    }

    @Override
    public void onStateChange() {

    }

    /**
     * Called once per incoming message; a reply may span several messages and is only handed over
     * once complete.
     */
    @Override
    public void onMessage(DataChannel.Buffer dataBuf) {
        byte[] bin = null;
        // Uses the backing array directly when there is one; otherwise copies the remaining bytes
        // out.
        if (dataBuf.data.hasArray()) {
            bin = dataBuf.data.array();
        } else {
            bin = new byte[dataBuf.data.remaining()];
            dataBuf.data.get(bin);
        }
        // append to the data received so far
        if(buffer==null){
            buffer = Arrays.copyOf(bin, bin.length);
        }else{
            byte[] tmpBuffer = new byte[buffer.length+bin.length];
            System.arraycopy(buffer, 0, tmpBuffer, 0, buffer.length);
            System.arraycopy(bin, 0, tmpBuffer, buffer.length, bin.length);
            buffer = tmpBuffer.clone();
        }
        // Until the header end is found, each message rescans the whole buffer from the start, so
        // a \r\n\r\n split across two messages is still found.
        if(headerEnd==0) {
            for (int i = 0; i <= buffer.length-4; i++) {
                // find \r\n\r\n
                if(buffer[i]=='\r'&&buffer[i+1]=='\n'&&buffer[i+2]=='\r'&&buffer[i+3]=='\n'){
                    // If the \r\n\r\n starts at index 34, headerEnd is 38, the first body byte.
                    headerEnd = i+4;
                    break;
                }
            }
        }

        String respStr ;
        // header end
        if(headerEnd!=0) {
            // The header text drops its final \n byte, so every header line still ends in \r\n for
            // the search below.
            respStr = new String(Arrays.copyOfRange(buffer, 0, headerEnd - 1));
            // Content-Length is looked up once per reply, trying both capitalizations; without
            // either header it stays 0.
            if(contentLength==0){
                int headerIndex=respStr.indexOf("Content-length:");
                if(headerIndex==-1){
                    headerIndex=respStr.indexOf("Content-Length:");
                }
                if(headerIndex!=-1){
                    String buf = respStr.substring(headerIndex);
                    int lineEnd = buf.indexOf("\r\n");
                    // 15 is the length of "Content-Length:"; for "Content-Length: 120\r\n" the
                    // trimmed value is "120". Negative values clamp to 0 and unparsable ones
                    // become 0.
                    if(lineEnd>=15){
                        String contentL = buf.substring(15, lineEnd).trim();
                        try {
                            contentLength = Math.max(0, Integer.parseInt(contentL));
                        } catch (NumberFormatException e) {
                            contentLength = 0;
                        }
                    }
                }
            }
        }else{
            respStr = new String(Arrays.copyOf(buffer, buffer.length));
        }
        // wait for the whole header and body
        if(headerEnd==0 || buffer.length-headerEnd<contentLength)
            return;
        logChunked("Demon","http response "+ respStr);
        int cookieIndex = respStr.indexOf("message_id=");
        // The id is the 36 characters after the 11-character "message_id="; a reply without one is
        // only logged and its bytes stay in the buffer until the next request clears the parse
        // state.
        if(cookieIndex>0 && cookieIndex+47<=respStr.length())
        {
            String messageID = respStr.substring(cookieIndex+11,cookieIndex+47);
            DeviceHttpResponse response = new DeviceHttpResponse();
            int startIndex = respStr.indexOf("HTTP/1.1 ");
            // The status is the three characters after "HTTP/1.1 ", so "HTTP/1.1 200 OK" gives
            // 200; on a parse failure it is left unset here.
            if (startIndex >= 0 && startIndex + 12 <= respStr.length()) {
                try {
                    response.statusCode = Integer.parseInt(respStr.substring(startIndex + 9, startIndex + 12));
                } catch (NumberFormatException e) {
                    Log.w("Demon", "invalid http status line");
                }
            }
            // The body is everything after the header. A reply is parsed only once its header end
            // has arrived, so the whole-buffer branch is no longer taken.
            if(headerEnd>0)
                response.body = new ByteArrayInputStream(Arrays.copyOfRange(buffer,headerEnd,buffer.length));
            else
                response.body = new ByteArrayInputStream(Arrays.copyOfRange(buffer,0,buffer.length));
            // Storing the reply ends the matching request method's polling loop.
            responses.put(messageID, response);
            // Parse state is reset so the next reply starts from an empty buffer.
            headerEnd = 0;
            contentLength = 0;
            buffer = null;
        }else
            logChunked("Demon","http response  error");
    }
}
