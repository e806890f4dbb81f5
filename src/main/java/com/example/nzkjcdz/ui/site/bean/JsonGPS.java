/*
 * Holds a driving route reply: a status string, then route.paths, a list of paths whose distance
 * and duration stay as strings. Nothing is parsed here, so callers convert the numbers and must
 * handle a missing route or an empty path list.
 */
package com.example.nzkjcdz.ui.site.bean;

import java.util.List;

/**
 * 高德驾车路线规划 (restapi v3/direction/driving): status "1" 成功, distance 米, duration 秒
 */
public class JsonGPS {
    private String status;
    private RouteBean route;

    public String getStatus() {
        return status;
    }

    public RouteBean getRoute() {
        return route;
    }

    public static class RouteBean {
        private List<PathsBean> paths;

        public List<PathsBean> getPaths() {
            return paths;
        }
    }

    public static class PathsBean {
        private String distance;
        private String duration;

        public String getDistance() {
            return distance;
        }

        public String getDuration() {
            return duration;
        }
    }
}
