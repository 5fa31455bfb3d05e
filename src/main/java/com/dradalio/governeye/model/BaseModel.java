package com.dradalio.governeye.model;

/**
 * Base Model for all models to implement
 */
public interface BaseModel {
}
