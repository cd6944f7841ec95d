// Stand-in for Facebook Audience Network, which no registry here serves: what its callbacks hand back.
package com.facebook.ads;

public interface Ad {
}
