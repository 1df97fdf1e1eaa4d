package com.calrofen.interurbanos.data.model

/**
 * The answer to a device registration. Nothing of it is read.
 */
class User
