/*
 * Holds one locally kept chat message with a getter and setter per field. Its identity is its id
 * alone. equals and hashCode treat two messages with the same non-null id as one, and a message
 * with a null id equals only itself. Because id is mutable, changing it after a message is put
 * into a hash-based set or map makes that entry impossible to find.
 */
package com.talrera.dmlove.bean;

import com.talrera.lib.upload.Type;

import java.io.Serializable;

/**
 * A chat message as kept locally and shown in the chat screen.
 * type: 0 text, 1 audio, 2 image, 9 gif, 10 picture to upload and then send, 11 like event.
 * itemType 99 marks a received message; time is in seconds. Two messages with the same
 * non-null id are equal, so DataBase.querryChatMessage drops repeated rows.
 */
public class Message implements Serializable {

    private String id;
    private String from;
    private String to;
    /**
     * A code from the type list in the class comment. The screen picks how to draw the message
     * from it.
     */
    private int type;
    private int itemType;
    private String chatbody;
    private String body;
    /**
     * A primitive long, so a message built without a time has 0.
     */
    private long time;
    private String url; // file id, local path or emotion name
    private String age;
    private String avatar;
    private String nick;
    private String subject;
    private String reclen; // audio length in seconds
    private String face;
    private String viplevel;
    private String gif;
    private String future;
    private String trans;
    private String fileId;
    private String like;
    private String fileName; // local file of a picture to upload
    /**
     * Serializing a Message also serializes this field, so whenever it is set its Type must be
     * Serializable too.
     */
    private Type typeInfo; // upload folder and extension

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getChatbody() {
        return chatbody;
    }

    public void setChatbody(String chatbody) {
        this.chatbody = chatbody;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getReclen() {
        return reclen;
    }

    public void setReclen(String reclen) {
        this.reclen = reclen;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getViplevel() {
        return viplevel;
    }

    public void setViplevel(String viplevel) {
        this.viplevel = viplevel;
    }

    public String getGif() {
        return gif;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public String getFuture() {
        return future;
    }

    public void setFuture(String future) {
        this.future = future;
    }

    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTypeInfo(Type typeInfo) {
        this.typeInfo = typeInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A null id makes the message unequal to every other object. For example, two unsaved
        // messages that both have null ids stay distinct, while two with id "a" are equal.
        if (!(o instanceof Message) || id == null) {
            return false;
        }
        // Only id is compared. Two messages with the same id but different bodies or times count
        // as equal.
        return id.equals(((Message) o).id);
    }

    @Override
    public int hashCode() {
        // Equal ids give equal hashes, as equals requires. With a null id it falls back to the
        // identity hash, which matches equals holding only for the same object.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }
}
