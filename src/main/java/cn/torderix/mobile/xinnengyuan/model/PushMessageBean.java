/*
 * Plain holder for one row of the local message table, filled through setters and read through
 * getters. Numbers are kept as ints or a long, coordinates and ids as text. Unset ints read 0 and
 * unset Strings read null.
 */
package cn.torderix.mobile.xinnengyuan.model;

/**
 * One pushed message as stored in the local message table. id is the id the message carries
 * (m_id); messageId is the local row key (message_id).
 */
public class PushMessageBean {

    private String id;
    private String title;
    private int type;
    private long time; // epoch milliseconds
    private String contents;
    private int messageId;
    /**
     * Reads 0 until set, a value that is neither of the two states named here.
     */
    private int submitStatu; // 1 can still be rated, 2 already rated
    /**
     * A bean built without calling setReadStatu reads 0, so it counts neither as unread nor as
     * read.
     */
    private int readStatu; // 2 unread (PushMessageHelper counts these), 1 read (updateRead)
    /**
     * Start and end coordinates stay text as stored, so any numeric use must parse them and handle
     * null.
     */
    private String lonStart;
    private String latStart;
    private String lonEnd;
    private String latEnd;
    private String tripId;
    private String url;

    public String getId() {
        // This is the m_id text sent back in ratings, not the int row key from getMessageId.
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        // Returns 0, the epoch itself, when the time was never set.
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getSubmitStatu() {
        return submitStatu;
    }

    public void setSubmitStatu(int submitStatu) {
        this.submitStatu = submitStatu;
    }

    public int getReadStatu() {
        return readStatu;
    }

    public void setReadStatu(int readStatu) {
        this.readStatu = readStatu;
    }

    public String getLonStart() {
        return lonStart;
    }

    public void setLonStart(String lonStart) {
        this.lonStart = lonStart;
    }

    public String getLatStart() {
        return latStart;
    }

    public void setLatStart(String latStart) {
        this.latStart = latStart;
    }

    public String getLonEnd() {
        return lonEnd;
    }

    public void setLonEnd(String lonEnd) {
        this.lonEnd = lonEnd;
    }

    public String getLatEnd() {
        return latEnd;
    }

    public void setLatEnd(String latEnd) {
        this.latEnd = latEnd;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
