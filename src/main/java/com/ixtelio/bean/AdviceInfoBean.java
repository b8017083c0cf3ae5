/*
 * Reads one piece of advice with its author, time and text, the images attached to it, and the
 * replies to it. Reply images come in their own flat list rather than inside each reply, and each
 * one carries a reply_id. The getters return the lists as parsed, and nothing here turns a missing
 * list into an empty one.
 */
package com.ixtelio.bean;

import java.util.List;

public class AdviceInfoBean extends BaseResponse {
    private DetailBean detail;
    private List<ImageBean> imageList;
    private List<ReplyListBean> replyList;
    /**
     * Kept apart from replyList, so any grouping of images under their reply is done by whoever
     * reads both lists.
     */
    private List<ReplyImageListBean> replyImageList;

    public DetailBean getDetail() {
        return detail;
    }

    public List<ImageBean> getImageList() {
        return imageList;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public List<ReplyImageListBean> getReplyImageList() {
        return replyImageList;
    }

    /**
     * The advice itself, without an id.
     */
    public static class DetailBean {
        private String person_name;
        private String create_time;
        private String description;

        public String getPerson_name() {
            return person_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class ImageBean {
        private String image;

        public String getImage() {
            return image;
        }
    }

    public static class ReplyListBean {
        private String id;
        private String reply_person_name;
        private String createtime;
        private String content;

        public String getId() {
            return id;
        }

        public String getReply_person_name() {
            return reply_person_name;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * One reply image, tagged with the reply_id it belongs to.
     */
    public static class ReplyImageListBean {
        private String reply_id;
        private String image;

        public String getReply_id() {
            return reply_id;
        }

        public String getImage() {
            return image;
        }
    }
}
