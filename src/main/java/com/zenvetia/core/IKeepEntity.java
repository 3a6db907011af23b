package com.zenvetia.core;

/**
 * Has no members; data model classes implement it purely as a tag.
 */
public interface IKeepEntity {

    // marker interface
    // data model should implement this interface

}
