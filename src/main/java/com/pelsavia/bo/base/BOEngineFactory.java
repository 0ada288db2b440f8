/*
 * The only way outside this package to get an LDBEngine, whose constructor is package-private;
 * each call returns a new engine bound to the given transaction.
 */
package com.pelsavia.bo.base;

/**
 * Creates the low-level engines that run statements in a transaction.
 */
public final class BOEngineFactory
{
    private BOEngineFactory()
    {
    }

    public static LDBEngine createLDBEngine(PTransaction transaction)
    {
        return new LDBEngine(transaction);
    }
}
