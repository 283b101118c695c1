/*
 * Holds per-category message counts under the JSON key data: burning, system, private, answer
 * reply and music question counts, each an int.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

public class MessageBase extends ResponseBase {

    /**
     * Each count reads as 0 when its key was missing, since int fields cannot be null; getData
     * itself returns null if data was absent.
     */
    public class msgItem {
        int burning_msg_count;
        int sys_msg_count;
        int private_msg_count;
        int answers_replay_msg_count;
        int music_question_msg_count;

        public int getBurning_msg_count() {
            return burning_msg_count;
        }

        public int getSys_msg_count() {
            return sys_msg_count;
        }

        public int getPrivate_msg_count() {
            return private_msg_count;
        }

        public int getAnswers_replay_msg_count() {
            return answers_replay_msg_count;
        }

        public int getMusic_question_msg_count() {
            return music_question_msg_count;
        }
    }

    @SerializedName("data")
    private msgItem data;

    public msgItem getData() {
        return data;
    }
}
