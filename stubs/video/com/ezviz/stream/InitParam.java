// Stand-in for the EZVIZ SDK's stream client parameters (com.ezviz.stream.InitParam); passed through only.
package com.ezviz.stream;

public class InitParam {
}
