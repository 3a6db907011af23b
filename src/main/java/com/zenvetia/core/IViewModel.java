package com.zenvetia.core;

/**
 * Has no members; view model classes implement it purely as a tag.
 */
public interface IViewModel {

    // marker interface
    // view model should implement this interface

}
