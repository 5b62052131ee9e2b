package com.obmevia.zmtfeeds.dao;

import java.io.Serializable;

/**
 * 数据库实体的基类
 */
public abstract class BaseEntity implements Serializable {
}
