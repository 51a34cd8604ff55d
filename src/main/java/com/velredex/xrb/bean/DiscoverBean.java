/*
 * Pairs a single banner (image, link, title and an integer game flag) with a list of task entries
 * of the TaskBean.TasksBean type. Only the task list is guarded against null. getBanner() and the
 * banner's getters return whatever was set, which may be null.
 */
package com.velredex.xrb.bean;

import java.util.ArrayList;
import java.util.List;

public class DiscoverBean {
    private BannerBean Banner;
    private List<TaskBean.TasksBean> Tasks;

    public BannerBean getBanner() {
        return Banner;
    }

    /**
     * A null list yields a new empty ArrayList that is not kept, so adding to it does not change
     * this bean.
     */
    public List<TaskBean.TasksBean> getTasks() {
        return Tasks == null ? new ArrayList<>() : Tasks;
    }

    public void setBanner(BannerBean Banner) {
        this.Banner = Banner;
    }

    public void setTasks(List<TaskBean.TasksBean> Tasks) {
        this.Tasks = Tasks;
    }

    public static class BannerBean {
        private String Img;
        private int IsGame;
        private String Link;
        private String Title;

        public String getImg() {
            return Img;
        }

        public int getIsGame() {
            return IsGame;
        }

        public String getLink() {
            return Link;
        }

        public String getTitle() {
            return Title;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public void setIsGame(int IsGame) {
            this.IsGame = IsGame;
        }

        public void setLink(String Link) {
            this.Link = Link;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
