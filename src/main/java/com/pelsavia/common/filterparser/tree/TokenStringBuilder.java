/*
 * Chainable wrapper over a StringBuilder: each append returns this, so calls can be strung
 * together, and toString gives the text built so far.
 */
package com.pelsavia.common.filterparser.tree;

/**
 * Builds the text of a filter.
 */
public class TokenStringBuilder
{
    private final StringBuilder m_text = new StringBuilder();

    public TokenStringBuilder append(String s)
    {
        m_text.append(s);
        return this;
    }

    public TokenStringBuilder append(char c)
    {
        m_text.append(c);
        return this;
    }

    public int length()
    {
        return m_text.length();
    }

    @Override
    public String toString()
    {
        return m_text.toString();
    }
}
