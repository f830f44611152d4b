package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for com.bigkoo:convenientbanner's CBViewHolderCreator (not served by any registry):
 * makes a new holder for each banner page.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
