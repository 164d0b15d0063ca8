// Stand-in for the EZVIZ SDK's stream client parameters (here com.oblatix.stream.InitParam); passed through only.
package com.oblatix.stream;

public class InitParam {
}
