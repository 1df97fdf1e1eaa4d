package com.calrofen.interurbanos.data.model;

import java.util.List;

/**
 * One page of news posts; a full page holds ten.
 */
public class NewsList {
    public List<NewsItem> news;
}
